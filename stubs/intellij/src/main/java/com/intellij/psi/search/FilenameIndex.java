/* Stand-in for the IntelliJ Platform: searches the project folder. */
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

public class FilenameIndex {
    /**
     * Returns a file for every file of exactly this name under the project folder, jars included.
     */
    public static PsiFile[] getFilesByName(Project project, String name, GlobalSearchScope scope) {
        // Scope is ignored; the folder is walked afresh each call.
        try (Stream<Path> paths = Files.walk(Paths.get(project.getBasePath()))) {
            return paths.filter(p -> p.getFileName().toString().equals(name))
                    .map(p -> new PsiFile(p.toFile())).toArray(PsiFile[]::new);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
