/*
 * Rolls a log once its length reaches the maximum size, which is reparsed on every event; for
 * example, 5MB gives 5242880 bytes.
 */
package com.galdario.tlm.util;

import ch.qos.logback.core.util.FileSize;

import java.io.File;

public class SizeBasedTriggeringPolicy<E> extends ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy<E>{
	    @Override
	    public boolean isTriggeringEvent(File file, E event) {
	        return (file.length() >= FileSize.valueOf(getMaxFileSize()).getSize());
	    }

}
