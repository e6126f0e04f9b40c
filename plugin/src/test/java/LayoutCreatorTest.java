/*
 * Runs LayoutCreator on the example's WBShareActivity and checks that the given method text lands
 * on its own line just before the class's closing brace, with the rest of the file unchanged.
 */
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;

public class LayoutCreatorTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void addsMethodToClass() throws Exception {
        ExampleProject example = new ExampleProject(mFolder.getRoot());
        PsiFile file = example.psiFile(ExampleProject.SRC + "WBShareActivity.java");
        LayoutCreator creator = new LayoutCreator(example.mProject,
                new PsiClass(file, "WBShareActivity", "Activity"), new PsiElementFactory(), file);
        creator.setString("public void share() {}");
        // The text is read back from the same PsiFile right after this call, since the stub
        // WriteCommandAction runs the change at once.
        creator.execute();
        assertEquals("package com.demo;\n\nimport android.app.Activity;\n\n"
                + "public class WBShareActivity extends Activity {\npublic void share() {}\n}\n", file.getText());
    }
}
