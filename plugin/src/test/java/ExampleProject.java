/*
 * Copies the example tree, found relative to the working directory, into a given folder and wraps
 * that folder as a Project. Helpers resolve paths inside the copy, open them as PsiFile and edit
 * them by text replacement. Each test builds its own copy and changes only that copy.
 */
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * The README's example Android project, copied into a test's own folder so that a test may change it.
 */
class ExampleProject {
    static final String SRC = "app/src/main/java/com/demo/";

    final File mDir;
    final Project mProject;

    ExampleProject(File dir) throws IOException {
        Path from = Paths.get("../example");
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                // The walk yields the root first, whose empty relative path resolves to dir
                // itself, and it yields every directory before its contents.
                Path to = dir.toPath().resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(to);
                } else {
                    // Files.copy refuses a target that already exists, so dir must not already
                    // hold the example.
                    Files.copy(path, to);
                }
            }
        }
        mDir = dir;
        mProject = new Project(dir.getPath());
    }

    File file(String path) {
        return new File(mDir, path);
    }

    PsiFile psiFile(String path) {
        return new PsiFile(file(path));
    }

    void replace(String path, String from, String to) throws IOException {
        Path file = file(path).toPath();
        // Replaces every occurrence; text that does not occur leaves the file unchanged, with no
        // error.
        Files.writeString(file, Files.readString(file).replace(from, to));
    }
}
