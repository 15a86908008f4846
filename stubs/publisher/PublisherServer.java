/*
 * Stand-in for the publisher's web server (publisher.example), which can't be had here. It serves
 * the files of a folder under the paths that the app asks for, on the loopback address: GET gives
 * a file's bytes, HEAD answers 200, and a file that the folder doesn't hold gives 404. The app's
 * fixed URLs reach it through the JVM's proxy settings, http.proxyHost=127.0.0.1 and
 * http.proxyPort=<its port>; it serves by the request's path.
 */
package publisher;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class PublisherServer {
	private final HttpServer server;

	/** Starts serving the folder; port 0 takes a free one. */
	public PublisherServer(final File folder, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
			} else if (exchange.getRequestMethod().equals("HEAD")) {
				exchange.sendResponseHeaders(200, -1);
			} else {
				byte[] bytes = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, bytes.length);
				try (OutputStream body = exchange.getResponseBody()) {
					body.write(bytes);
				}
			}
			exchange.close();
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Serves the folder args[0] on the port args[1] until stopped. */
	public static void main(String[] args) throws IOException {
		PublisherServer server = new PublisherServer(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " on 127.0.0.1:" + server.getPort());
	}
}
