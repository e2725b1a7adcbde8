package ocr;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for an on-device OCR engine, which no served package offers on this host: it hands
 * the picture to Debian's tesseract and gives back the text that it read.
 */
public final class TextReader {
    public static String readText(Bitmap picture) {
        try {
            File file = File.createTempFile("ocr", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", file.getPath(), "stdout").redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            file.delete();
            return text;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
