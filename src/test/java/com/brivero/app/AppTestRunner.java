/*
 * Runs each test class under Robolectric against a separately started stub backend process,
 * restarted from its seed data file for every class. run() calls startServer once per test class,
 * before any of its tests. On first use startServer compiles the stub sources; on later calls it
 * kills the previous process, so each class sees fresh data. The class loader setup leaves
 * org.apache.http to the parent loader, and runChild stops timer threads after every test method.
 */
package com.brivero.app;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the app's own org.apache.http (httpclient 4.5) instead of android-all's old one,
 * and the backend stand-in (stubs/server) started as its own process, anew from its seed data for
 * each test class.
 */
public class AppTestRunner extends RobolectricTestRunner {
    /**
     * The stub process from the latest startServer call, shared by every test class in the JVM. It
     * is null until the first call, which is how startServer knows it must compile.
     */
    private static Process server;

    /** The address the stand-in listens on (-Dstub.ip, matching the hosts file given to the JVM). */
    public static String serverIp() {
        return System.getProperty("stub.ip", "127.0.0.1");
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    public void run(RunNotifier notifier) {
        startServer();
        super.run(notifier);
    }

    /**
     * The app's countdown timers (verification codes) are never cancelled: their threads would post
     * into the next test's main looper, so they end with the test that started them.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void runChild(FrameworkMethod method, RunNotifier notifier) {
        super.runChild(method, notifier);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Matches java.util.Timer's default thread names, so every such thread is stopped, not
            // only the app's.
            if (t.getName().startsWith("Timer-")) t.stop();
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http")
                .build();
    }

    private static synchronized void startServer() {
        try {
            File out = new File("target/stub-server");
            if (server == null) {
                // The log is cleared once per JVM; later processes append to it.
                new File("target/stub-server.log").delete();
                List<String> cmd = new ArrayList<>(List.of("javac", "-d", out.getPath()));
                collect(new File("stubs/server/src"), cmd);
                if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) throw new IllegalStateException("server stand-in does not compile");
            } else {
                server.destroy();
                // Waits for the old process to exit, so it has released its ports before the new
                // one starts.
                server.waitFor();
            }
            server = new ProcessBuilder("java", "-Dstub.ip=" + serverIp(), "-cp", out.getPath(), "stubs.server.Main", "stubs/server/data.json")
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/stub-server.log"))).start();
            // Captured in a local so the hook destroys this process, not whatever server points to
            // later.
            Process started = server;
            Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
            // Up to 100 attempts 100 ms apart, about 10 seconds. It returns only once both port 80
            // and port 443 accept a connection.
            for (int i = 0; i < 100; i++) {
                try (Socket s = new Socket(serverIp(), 80); Socket t = new Socket(serverIp(), 443)) { return; } catch (Exception e) { Thread.sleep(100); }
            }
            throw new IllegalStateException("server stand-in did not start, see target/stub-server.log");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void collect(File dir, List<String> into) {
        File[] files = dir.listFiles();
        // A missing or unreadable directory adds nothing; only .java files are collected, at any
        // depth.
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f, into);
            else if (f.getName().endsWith(".java")) into.add(f.getPath());
        }
    }
}
