/*
 * Write command that parses a method from source text and adds it to a target class. It then
 * optimizes imports in the first given file and shortens fully qualified names in the class.
 * setString must supply the method text before the command runs, since run parses strMethod.
 */
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.codeStyle.JavaCodeStyleManager;

public class LayoutCreator extends WriteCommandAction.Simple {

    private Project project;
    private PsiFile file;
    private PsiClass targetClass;
    private PsiElementFactory factory;
    private String strMethod;

    public LayoutCreator(Project project, PsiClass targetClass,PsiElementFactory factory, PsiFile... files) {
        super(project, files);
        this.project = project;
        // Needs at least one file; an empty files argument throws on files[0].
        this.file = files[0];
        this.targetClass = targetClass;
        this.factory = factory;
    }

    public void setString(String method) {
        this.strMethod = method;
    }

    @Override
    protected void run() throws Throwable {
        final PsiMethod myPsiMethod = factory.createMethodFromText(strMethod, targetClass);
        // The method is added before the style passes so that its qualified names are shortened
        // and its imports tidied as well.
        targetClass.add(myPsiMethod);
        JavaCodeStyleManager styleManager = JavaCodeStyleManager.getInstance(project);
        styleManager.optimizeImports(file);
        styleManager.shortenClassReferences(targetClass);
    }
}
