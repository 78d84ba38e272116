package com.garrato.jzjbfighting;

import com.garrato.jzjbfighting.data.http.RetrofitClient;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import trainingserver.TrainingServer;

/** One training-server stand-in per test run, on this machine, over a copy of its data folder; the app points at it. */
public final class TestServer {
    private static TrainingServer server;
    private static File dataDir;

    public static synchronized TrainingServer start() throws Exception {
        if (server == null) {
            dataDir = Files.createTempDirectory("training-server").toFile();
            for (File f : new File("stubs/trainingserver/data").listFiles()) {
                Files.copy(f.toPath(), new File(dataDir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            server = new TrainingServer(dataDir);
            server.start(0);
        }
        RetrofitClient.baseUrl = server.baseUrl();
        return server;
    }

    /** Sets the version the server announces as the latest. */
    public static void latestVersion(int version) throws Exception {
        Files.write(new File(dataDir, "app-version.json").toPath(), ("{\"version\":" + version
                + ",\"content\":\"<p>新版本</p>\",\"appUrl\":\"/app-api/files/app.apk\"}").getBytes("UTF-8"));
    }
}
