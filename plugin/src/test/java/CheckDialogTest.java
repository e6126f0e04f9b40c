/*
 * Drives the check dialog on a fresh copy of the example project. Each test may edit its copy,
 * opens a dialog for one source file as the action would, types a package name, presses the button
 * and compares the text area with the expected messages. The helpers find components by type, so
 * the tests rely on the package field, the button and the text area being the first of their kinds
 * in the dialog. Every expected non-empty result ends with the DONE line.
 */
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import com.umeng.Platform;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CheckDialogTest {
    private static final String DONE = "检测完成！";

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private ExampleProject mExample;

    @Before
    public void setUp() throws IOException {
        // Enum constants live for the whole JVM, so isConfigure is reset here; otherwise a value
        // set by an earlier test would carry over into this one.
        for (Platform platform : Platform.values()) {
            platform.isConfigure = false;
        }
        mExample = new ExampleProject(mFolder.getRoot());
    }

    /**
     * Creates the dialog as the action does, with the file open in the editor, presses OK on the
     * package name and returns the text area.
     */
    private String check(String openFile, String packageName) {
        CheckDialog dialog = dialog(openFile);
        find(dialog, JTextField.class).setText(packageName);
        find(dialog, JButton.class).doClick();
        String result = find(dialog, JTextArea.class).getText();
        dialog.dispose();
        return result;
    }

    private CheckDialog dialog(String openFile) {
        PsiFile file = mExample.psiFile(ExampleProject.SRC + openFile);
        // The event answers the copy as its project and the opened file as its editor's file.
        return new CheckDialog(null, new AnActionEvent(mExample.mProject, new Editor(file)));
    }

    /**
     * Searches depth-first in component order and returns the first match, or null when there is
     * none.
     */
    private static <T extends Component> T find(Container container, Class<T> type) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rightPackageSucceeds() {
        assertEquals("配置成功\n" + DONE, check("MainActivity.java", "com.demo"));
    }

    @Test
    public void emptyPackageDoesNothing() {
        // A blank package name gives an empty text area, without even the DONE line.
        assertEquals("", check("MainActivity.java", "  "));
    }

    @Test
    public void wrongPackageFindsNoManifest() {
        assertEquals("AndroidManifest 没有找到\n" + DONE, check("MainActivity.java", "com.other"));
    }

    @Test
    public void weChatWithoutEntryActivityFails() {
        // With the QQ jar and the WeChat entry activity both gone, only the WeChat message is
        // expected.
        assertTrue(mExample.file("app/libs/SocialSDK_QQ_Full.jar").delete());
        assertTrue(mExample.file(ExampleProject.SRC + "wxapi/WXEntryActivity.java").delete());
        assertEquals("##没有找到WXEntryActivity文件\n" + DONE, check("MainActivity.java", "com.demo"));
    }

    @Test
    public void sinaActivityInAnotherPackageFails() throws IOException {
        // Moving the activity's package to com.demo.weibo means it is no longer found under
        // com.demo.
        mExample.replace(ExampleProject.SRC + "WBShareActivity.java", "com.demo;", "com.demo.weibo;");
        assertEquals("## 程序中没有找到WBShareActivity\n" + DONE, check("MainActivity.java", "com.demo"));
    }

    @Test
    public void qqAppidOtherThanSchemeFails() throws IOException {
        // Changing one digit of the id passed to setQQZone is enough to fail the QQ check.
        mExample.replace(ExampleProject.SRC + "App.java", "100424468", "100424469");
        assertEquals("没有配置QQ平台的appid\n" + DONE, check("MainActivity.java", "com.demo"));
    }

    @Test
    public void queriedPackagesDoNotStopTheScan() throws IOException {
        // A queries block with a package element placed before the application tag must not end
        // the scan early.
        mExample.replace("app/src/main/AndroidManifest.xml", "    <application\n",
                "    <queries>\n        <package android:name=\"com.tencent.mm\" />\n    </queries>\n    <application\n");
        assertEquals("配置成功\n" + DONE, check("MainActivity.java", "com.demo"));
    }

    @Test
    public void applicationTagOnOneLine() throws IOException {
        // An application tag collapsed onto one line, with its label dropped, must still succeed.
        mExample.replace("app/src/main/AndroidManifest.xml",
                "    <application\n        android:name=\".App\"\n        android:label=\"Demo\">", "    <application android:name=\".App\">");
        assertEquals("配置成功\n" + DONE, check("MainActivity.java", "com.demo"));
    }

    @Test
    public void platformsOfAnEarlierProjectAreNotChecked() throws IOException {
        assertEquals("配置成功\n" + DONE, check("MainActivity.java", "com.demo"));
        // A second copy in a new folder, without the WeChat jar or entry activity, must also
        // succeed, so nothing from the first project's check may carry over.
        mExample = new ExampleProject(mFolder.newFolder());
        assertTrue(mExample.file("app/libs/SocialSDK_WeChat_Full.jar").delete());
        assertTrue(mExample.file(ExampleProject.SRC + "wxapi/WXEntryActivity.java").delete());
        assertEquals("配置成功\n" + DONE, check("MainActivity.java", "com.demo"));
    }

    @Test
    public void openFileWithoutCallbackFails() {
        // App.java, opened instead, has no onActivityResult callback, so the callback message is
        // the only one given.
        assertEquals("##没有配置UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data)回调，请参考文档添加\n" + DONE,
                check("App.java", "com.demo"));
    }

    @Test
    public void escapeAndCloseButtonDispose() {
        CheckDialog dialog = dialog("MainActivity.java");
        // pack makes the dialog displayable, so isDisplayable turning false shows that the Escape
        // action disposed it.
        dialog.pack();
        ((JComponent) dialog.getContentPane()).getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)).actionPerformed(null);
        assertFalse(dialog.isDisplayable());

        // The dialog is packed again and then closed through a window-closing event, which must
        // dispose it as well.
        dialog.pack();
        dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
        assertFalse(dialog.isDisplayable());
    }
}
