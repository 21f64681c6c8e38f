/*
 * Runs a minimal blocking HTTP server on a fixed port that serves a list of local files. start
 * binds the socket and starts a daemon accept thread, which starts one daemon thread per
 * connection. Each connection reads only the request line, answers once with "Connection: close"
 * and is then closed. The file list is a CopyOnWriteArrayList, so setFile and appendFile can
 * change it while requests are reading it. The listing's link numbers are positions in that list,
 * so they shift when the list is replaced. stop closes the socket, which ends the accept loop.
 */
package com.veldato.nanolibrary;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Local file server for the debug log download: serves the files handed to it over HTTP, so they
 * can be fetched from a browser on the same network. "/" lists the files; "/N" downloads the N-th
 * one, so only listed files can be reached. FileServerProxy drives it by reflection (no-argument
 * constructor, start, stop, isAlive, setFile, appendFile).
 */
public class MddDownFileServerUtil {
    /** Port the server listens on. */
    public static final int PORT = 8090;

    private final List<File> files = new CopyOnWriteArrayList<>();
    /**
     * The field is volatile so that isAlive and stop, on any thread, see the socket that start
     * wrote. Null means stopped.
     */
    private volatile ServerSocket serverSocket;

    public MddDownFileServerUtil() {
    }

    public synchronized boolean start() {
        // If the server is already running, start does nothing and still returns true.
        if (isAlive()) {
            return true;
        }
        try {
            // ServerSocket(PORT) binds every local address, which lets other devices on the
            // network connect. A port that is already taken makes it throw, and start returns
            // false.
            ServerSocket socket = new ServerSocket(PORT);
            serverSocket = socket;
            Thread acceptThread = new Thread(() -> acceptLoop(socket), "mdd-file-server");
            acceptThread.setDaemon(true);
            acceptThread.start();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean stop() {
        ServerSocket socket = serverSocket;
        // The field is cleared before the socket closes, so isAlive reports false at once and a
        // second stop returns false.
        serverSocket = null;
        if (socket == null) {
            return false;
        }
        try {
            // Closing makes the blocked accept throw, which ends acceptLoop. Connections that are
            // already being served keep running.
            socket.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean isAlive() {
        ServerSocket socket = serverSocket;
        return socket != null && !socket.isClosed();
    }

    /** Replaces the served files. */
    public void setFile(List<String> filePathList) {
        // setFile(null) just empties the list, because appendFile ignores null.
        files.clear();
        appendFile(filePathList);
    }

    public void appendFile(List<String> filePathList) {
        if (filePathList == null) {
            return;
        }
        for (String path : filePathList) {
            // Null and empty paths are skipped. Whether the file exists is not checked here, so a
            // missing file is still listed and answers 404 when requested.
            if (path != null && !path.isEmpty()) {
                files.add(new File(path));
            }
        }
    }

    private void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread worker = new Thread(() -> serve(client), "mdd-file-server-client");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            // Only the request line is read, and the method and headers are ignored. A null line,
            // which means the client closed, falls back to "/" and gets the index.
            String requestLine = in.readLine();
            OutputStream out = c.getOutputStream();
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            String path = parts.length > 1 ? parts[1] : "/";
            if ("/".equals(path)) {
                writeIndex(out);
                return;
            }
            int index;
            try {
                // The part after the slash must be a plain decimal index. "/2" serves the third
                // file, while "/2?x" or "/abc" becomes -1 and gets a 404.
                index = Integer.parseInt(path.substring(1));
            } catch (NumberFormatException e) {
                index = -1;
            }
            // Out-of-range indexes, directories and files deleted since listing all fall into the
            // 404 branch.
            File file = index >= 0 && index < files.size() ? files.get(index) : null;
            if (file == null || !file.isFile()) {
                byte[] body = "Not Found".getBytes(StandardCharsets.UTF_8);
                writeHeader(out, "404 Not Found", "text/plain; charset=utf-8", body.length, null);
                out.write(body);
                out.flush();
                return;
            }
            // The file is sent as an attachment under its own name, with its length as
            // Content-Length, and streamed in 8 KB chunks.
            writeHeader(out, "200 OK", "application/octet-stream", file.length(), file.getName());
            try (InputStream input = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            out.flush();
        } catch (IOException ignored) {
        }
    }

    private void writeIndex(OutputStream out) throws IOException {
        // Each entry links to its list position and shows the name with "<" escaped, followed by
        // the size in bytes.
        StringBuilder html = new StringBuilder("<html><body><ul>");
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            html.append("<li><a href=\"/").append(i).append("\">")
                    .append(file.getName().replace("<", "&lt;")).append("</a> ")
                    .append(file.length()).append("</li>");
        }
        html.append("</ul></body></html>");
        byte[] body = html.toString().getBytes(StandardCharsets.UTF_8);
        writeHeader(out, "200 OK", "text/html; charset=utf-8", body.length, null);
        out.write(body);
        out.flush();
    }

    private static void writeHeader(OutputStream out, String status, String contentType,
            long length, String attachmentName) throws IOException {
        StringBuilder header = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n")
                .append("Content-Type: ").append(contentType).append("\r\n")
                .append("Content-Length: ").append(length).append("\r\n")
                .append("Connection: close\r\n");
        if (attachmentName != null) {
            // Double quotes are removed from the name so that it cannot end the quoted filename
            // early.
            header.append("Content-Disposition: attachment; filename=\"")
                    .append(attachmentName.replace("\"", "")).append("\"\r\n");
        }
        // The blank line ends the header block, and the body follows it directly.
        header.append("\r\n");
        out.write(header.toString().getBytes(StandardCharsets.UTF_8));
    }
}
