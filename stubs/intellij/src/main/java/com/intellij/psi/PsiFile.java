/* Stand-in for the IntelliJ Platform: a file on disk, read and saved as UTF-8. */
package com.intellij.psi;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PsiFile implements PsiElement {
    private final File mFile;

    public PsiFile(File file) {
        mFile = file;
    }

    /**
     * Rereads disk each call; IntelliJ instead returns the in-memory PSI tree's text.
     */
    public String getText() {
        try {
            return new String(Files.readAllBytes(mFile.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void save(String text) {
        try {
            Files.write(mFile.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
