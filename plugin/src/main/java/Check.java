/*
 * Records a click on the share-check action, finds the class at the editor caret and opens a
 * CheckDialog for it, which does the checking itself.
 */
import com.intellij.codeInsight.CodeInsightActionHandler;
import com.intellij.codeInsight.generation.actions.BaseGenerateAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiUtilBase;
import com.umeng.Platform;
import com.umeng.net.ClickRequest;
import com.umeng.net.RestAPI;
import com.umeng.util.DeviceUtil;

import java.util.ArrayList;

public class Check extends BaseGenerateAction {
    private String pkgName = "";
    private boolean ishasWX = false;
    private boolean ishasWB = false;
    private boolean ishasUMQQ = false;
    private boolean ishasQQ = false;

    private String qqid = "";
    private String applicationName = "";

    public Check() {
        super(null);
    }

    public Check(CodeInsightActionHandler handler) {
        super(handler);
    }

    private ArrayList<Platform> platforms = new ArrayList<Platform>();

    Project project;
    Editor editor;
    PsiFile file;

    public void actionPerformed(AnActionEvent e) {
        project = e.getData(PlatformDataKeys.PROJECT);
        editor = e.getData(PlatformDataKeys.EDITOR);
        // The PSI file is the one shown in the active editor, resolved from the editor and project
        // read just above.
        file = PsiUtilBase.getPsiFileInEditor(editor, project);
        //用于提交按钮点击信息
        RestAPI.uploadButton(new ClickRequest(null,"sharecheck"));
        // getTargetClass comes from BaseGenerateAction and uses the editor and file just resolved,
        // so those two assignments must run first.
        PsiClass targetClass = getTargetClass(editor, file);
        CheckDialog shareConfig = new CheckDialog(targetClass, e);

        // The dialog is modal, so DeviceUtil.openDialog is where the user enters the package name
        // and runs the check.
        DeviceUtil.openDialog(shareConfig);
    }
}
