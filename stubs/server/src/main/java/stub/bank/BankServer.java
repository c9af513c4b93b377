/*
 * Stand-in for the bank's server (and the content, news and feedback servers the app also calls):
 * a small HTTP server on 127.0.0.1 over an in-memory bank. The app reaches it through the
 * IP_ADDRESS setting (ICABankApplication.serverUrl) set to url().
 */
package stub.bank;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BankServer {
    private final HttpServer http;
    private final ExecutorService executor;
    private final Bank bank;
    private final Api api;

    private BankServer(HttpServer http, ExecutorService executor, Bank bank) {
        this.http = http;
        this.executor = executor;
        this.bank = bank;
        this.api = new Api(bank);
    }

    /** Starts a server with a freshly seeded bank; port 0 takes any free port. */
    public static BankServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "bank-server");
                t.setDaemon(true);
                return t;
            });
            BankServer server = new BankServer(http, executor, Bank.seeded());
            http.createContext("/", server::handle);
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public Bank bank() { return bank; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange x) throws IOException {
        Api.Reply reply;
        try {
            byte[] body = x.getRequestBody().readAllBytes();
            synchronized (bank) {
                reply = api.answer(x.getRequestMethod(), x.getRequestURI().getRawPath(), x.getRequestURI().getRawQuery(),
                        body, x.getRequestHeaders());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Api.Reply(500, ("{\"error\":\"" + e + "\"}").getBytes());
        }
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(reply.status(), reply.body().length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(reply.body());
        }
    }

    /** Runs the server on the port given as the first argument (default 8080) until stopped. */
    public static void main(String[] args) throws InterruptedException {
        BankServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Bank stand-in server at " + server.url() + " (customer " + server.bank.customerId() + ")");
        Thread.currentThread().join();
    }
}
