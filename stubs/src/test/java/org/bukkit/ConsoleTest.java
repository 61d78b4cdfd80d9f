package org.bukkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * For a plug-in's tests: a stand-in server in a new folder that loads the plug-in from
 * target/classes as it would load its jar. Tests type console lines and read what they printed.
 */
public abstract class ConsoleTest {

    @TempDir
    protected File folder;
    protected Server server;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final String pluginName;

    protected ConsoleTest(String pluginName) {
        this.pluginName = pluginName;
    }

    @BeforeEach
    protected void start() throws Exception {
        server = Console.start(folder, new PrintStream(out, true), "target/classes");
    }

    protected String run(String... lines) {
        out.reset();
        for (String line : lines) {
            new Console(server).run(line);
        }
        return out.toString();
    }

    protected Path file(String name) {
        return folder.toPath().resolve("plugins/" + pluginName + "/" + name);
    }

    protected void edit(String name, String text, String replacement) throws IOException {
        Files.writeString(file(name), Files.readString(file(name)).replace(text, replacement));
    }
}
