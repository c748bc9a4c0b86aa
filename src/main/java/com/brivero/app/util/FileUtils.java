/*
 * Writes a whole string to a file as UTF-8, replacing any earlier content.
 */
package com.brivero.app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileUtils {

    /** Replaces the file's content with the text, in UTF-8. */
    public static void writeFile(String content, File file) throws IOException {
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            // A null content writes the four characters "null"; closing in finally also flushes
            // the encoder's buffered bytes.
            writer.write(String.valueOf(content));
        } finally {
            writer.close();
        }
    }
}
