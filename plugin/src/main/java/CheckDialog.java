/*
 * Modal dialog that checks an Android project's share setup against a package name the user types
 * in. On OK it marks which Platform jars exist in the project, then scans every
 * AndroidManifest.xml line by line. The scan confirms the package and records, in fields, the
 * Activity flags, the QQ scheme id and the Application class name. A chain of per-platform checks
 * reads those fields and stops at the first failure. Failure and status messages go to IDE
 * notifications and are appended to finalResult, which fills the text area at the end.
 */
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiUtilBase;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.umeng.Log;
import com.umeng.Platform;
import com.umeng.util.Constants;
import com.umeng.util.Util;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.apache.http.util.TextUtils;

public class CheckDialog extends JDialog {
    private JPanel contentPane;
    private JButton buttonOK;
    private JTextField textField1;
    private JProgressBar progressBar1;
    private JTextArea textArea1;

    /**
     * Trimmed package name from textField1, compared with the manifest package line and with the
     * package statements of the share Activity sources.
     */
    private String inputPK = "";
    /**
     * Set by parseAndroidManifest when the matching Activity entries appear in a manifest, and
     * read later by checkWX, checkSina and checkQQ.
     */
    private boolean ishasWX = false;
    private boolean ishasWB = false;
    private boolean ishasUMQQ = false;
    private boolean ishasQQ = false;

    /**
     * Text left from the first scheme line after a QQ Activity entry; checkQQ compares it with the
     * first setQQZone argument.
     */
    private String qqid = "";

    /**
     * Last dot segment of the application tag's android:name, used by checkQQ to look up
     * "<name>.java"; left empty blocks every platform check.
     */
    private String applicationName = "";

    /**
     * Filled by initData with the platforms whose jar was found; only its size is printed.
     */
    private ArrayList<Platform> platforms;

    Project project;
    Editor editor;
    /**
     * File open in the editor, the only file checkCallBack searches.
     */
    PsiFile file;
    private AnActionEvent actionEvent;
    private PsiClass currentClass;

    /**
     * Starts empty in the no-arg constructor; onOK and the checks append to it, and onOK shows it
     * in textArea1.
     */
    private String finalResult;

    public CheckDialog() {
        // Must run first: contentPane, buttonOK and the other widgets only exist after the
        // generated UI setup, and the calls below use them.
        $$$setupUI$$$();
        platforms = new ArrayList<Platform>();
        finalResult = "";
        setContentPane(contentPane);
        setModal(true);
        getRootPane().setDefaultButton(buttonOK);

        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onOK();
            }
        });
        // With DO_NOTHING_ON_CLOSE the window close button goes only through the listener below,
        // so both it and Escape end in onCancel.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                onCancel();
            }
        });

        contentPane.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    }

    public CheckDialog(PsiClass psiClass, AnActionEvent e) {
        // this() builds the UI and listeners; project, editor and file are then re-read from the
        // same event that Check used.
        this();
        actionEvent = e;
        currentClass = psiClass;
        project = actionEvent.getData(PlatformDataKeys.PROJECT);
        editor = actionEvent.getData(PlatformDataKeys.EDITOR);
        file = PsiUtilBase.getPsiFileInEditor(editor, project);
    }

    private void onOK() {
        inputPK = Util.trimString(textField1.getText());
        // An empty or blank entry returns before any progress, scan or message, so nothing changes
        // on screen.
        if (TextUtils.isEmpty(inputPK)) {
            return;
        }
        progressBar1.setValue(10);

        initData();

        boolean isHasAndroidManifest = false;

        progressBar1.setValue(30);
        // Only a manifest whose package equals inputPK lets check() run; otherwise the failure
        // message is already in finalResult.
        isHasAndroidManifest = parseAndroidManifest();
        progressBar1.setValue(40);

        if (isHasAndroidManifest) {
            check();
        }

        progressBar1.setValue(100);
        // Switching off indeterminate mode and painting the string shows the completion text over
        // a full bar, after any failure messages.
        progressBar1.setIndeterminate(false);
        progressBar1.setStringPainted(true);
        progressBar1.setString("检测完成！");
        finalResult += "检测完成！";
        textArea1.setText(finalResult);
    }

    private void onCancel() {
        dispose();
    }

    /**
     * Marks a platform as configured when a file named after its jar, such as "<jarName>.jar",
     * exists in the project; isConfigure lives on the shared enum constant, so each run sets it
     * afresh for the project at hand.
     */
    private void initData() {
        for (Platform platform : Platform.values()) {
            // Util.findFilenum returns the matching files; only the count matters here, for a name
            // such as the jar name plus ".jar".
            int num = Util.findFilenum(project, platform.getJarName() + ".jar").length;
            platform.isConfigure = num > 0;
            if (num > 0) {
                platforms.add(platform);
                Log.d("platform=" + platform.toString());
            }
        }
        System.out.printf("num = " + platforms.size());
    }

    /**
     * Returns true only when some manifest has a package line equal to inputPK. Loop flags such as
     * qqbegin are reset per file, but ishasWX, ishasWB, ishasQQ, ishasUMQQ, qqid and
     * applicationName are fields and keep the last value seen across all manifests. Lines before
     * the package line are processed even in a manifest that then stops on a mismatch.
     */
    private boolean parseAndroidManifest() {
        PsiFile[] files = Util.findFilenum(project, "AndroidManifest.xml");

        // No manifest in the project gives the same message as a manifest with the wrong package.
        if (files.length <= 0) {
            Util.showNotification(project, MessageType.ERROR, "AndroidManifest 没有找到");
            finalResult = finalResult + "AndroidManifest 没有找到" + "\n";
            return false;
        }

        boolean isFind = false;

        for (int m = 0; m < files.length; m++) {
            PsiFile file = files[m];
            String text = file.getText();

            String strings[] = text.split("\n");
            boolean qqbegin = false;
            boolean umengqqbegin = false;
            boolean appbegin = false;

            for (int i = 0; i < strings.length; i++) {
                // Any line holding a comment marker is skipped whole, so a commented-out Activity
                // is ignored, and so is code sharing a line with a comment.
                if (strings[i].contains("!--") || strings[i].contains("-->")) {
                    continue;
                }
                // The first line holding "package", other than a <package> element of a queries
                // block, that does not match stops the scan of this file, so later manifests can
                // still set isFind.
                if (strings[i].contains("package") && !strings[i].contains("<package")) {
                    String pkgName = Util.trimString(strings[i]);
                    // The result is compared with inputPK, so these replacements must reduce the
                    // line to the bare package name.
                    pkgName  = Util.replaceString(pkgName, "package", "\"", ">", "=");

                    if (pkgName.equals(inputPK)) {
                        isFind = true;
                    } else {
                        break;
                    }
                } else {
                    // appbegin stays on from the application tag until a line holding ">", the
                    // tag's own line included, so an android:name on a following line of that tag
                    // is taken as the Application name.
                    if (appbegin && strings[i].contains(">")) {
                        appbegin = false;
                    }
                    // Any line containing "application" enters here, not only the opening
                    // application tag.
                    if (strings[i].contains("application")) {
                        if (strings[i].contains("android:name")) {
                            applicationName = strings[i];
                            applicationName = Util.trimString(applicationName);
                            // ">" is stripped here too because the tag's own line may end with it.
                            // Splitting on dots keeps the last piece: ".MyApp" gives ["", "MyApp"]
                            // and "com.example.MyApp" gives "MyApp". Splitting "." alone gives a
                            // length-0 array, which the check below guards against.
                            applicationName = Util.replaceString(applicationName, "<application", "android", "\"", "=", ":", "name", ">");
                            String segments[] = applicationName.split("\\.");
                            Log.d("1applicationName=  " + applicationName);
                            Log.d(segments.length + "");
                            if (segments.length != 0) {
                                applicationName = segments[segments.length - 1];
                            }
                        }
                        // The tag continues on later lines only when this line has no ">", so only
                        // then can a following android:name be the Application name.
                        appbegin = !strings[i].contains(">");
                    } else {
                        if (appbegin && strings[i].contains("android:name")) {
                            applicationName = strings[i];
                            applicationName = Util.trimString(applicationName);
                            applicationName = Util.replaceString(applicationName, "<application", "android", "\"", "=", ":", "name");
                            // The leading dot of a relative name such as ".MyApp" is dropped
                            // before the same last-segment split.
                            if (applicationName.startsWith(".")) {
                                applicationName = applicationName.substring(1);
                            }

                            Log.d("2applicationName=  " + applicationName);

                            String segments[] = applicationName.split("\\.");
                            Log.d(segments.length + "");
                            if (segments.length != 0) {
                                applicationName = segments[segments.length - 1];
                            }
                        }
                        if (strings[i].contains("WXEntryActivity")) {
                            // The comparison below only holds when android:name sits alone on its
                            // line. With a line such as <activity
                            // android:name=".wxapi.WXEntryActivity">, "<activity" and ">" stay in
                            // result and ishasWX becomes false. A later matching line overwrites
                            // the flag rather than adding to it.
                            String result = strings[i].trim().replace(" ", "").replace("\n", "").replace("android:name=", "").replace("\"", "");
                            ishasWX = result.equals(inputPK + ".wxapi.WXEntryActivity") || result.equals(".wxapi.WXEntryActivity");
                        } else if (strings[i].contains("WBShareActivity")) {
                            String result = strings[i].trim().replace(" ", "").replace("\n", "").replace("android:name=", "").replace("\"", "");
                            System.out.printf("\n result = " + result);
                            // Unlike WeChat, the Weibo Activity must sit directly under the
                            // package, either fully qualified or relative.
                            ishasWB = result.equals(inputPK + ".WBShareActivity") || result.equals(".WBShareActivity");
                        } else if (strings[i].contains(Constants.QQACTIVITY)) {
                            ishasQQ = true;
                            // qqbegin arms the next scheme line to supply qqid.
                            qqbegin = true;
                        } else {
                            // Only the first scheme line after either QQ Activity entry is taken;
                            // both markers are then cleared, so later scheme lines are ignored.
                            if ((qqbegin || umengqqbegin) && strings[i].contains("scheme")) {
                                String result = strings[i];
                                result = Util.trimString(result);
                                result = Util.replaceString(result, "<", ">", "tencent", "\n", "scheme", "android", "data", "=", ":", "/");
                                qqid = result;
                                qqbegin = false;
                                umengqqbegin = false;
                            }
                            // The UMQQ marker is tested after the scheme test, so a scheme on the
                            // same line as the UMQQ entry is not read; it must come on a later
                            // line.
                            if (strings[i].contains(Constants.UMQQACTIVITY)) {
                                ishasUMQQ = true;
                                umengqqbegin = true;
                            }
                        }
                    }
                }
            }

        }

        if (isFind) {
            return true;
        }

        // Manifests were found but none carried the typed package.
        Util.showNotification(project, MessageType.ERROR, "AndroidManifest 没有找到");
        finalResult = finalResult + "AndroidManifest 没有找到" + "\n";
        return false;
    }

    /**
     * Runs the checks in a fixed order: WeChat full then simple, Sina full then simple, QQ full
     * then simple, then the callback. The first result other than Constants.YES is notified,
     * appended and ends the run. Full and simple variants call the same method, so with both jars
     * present the same check runs twice.
     */
    private void check() {
        if (TextUtils.isEmpty(inputPK)) {
            Util.showNotification(project, MessageType.ERROR, "没有找到包名");
            finalResult = finalResult + "没有找到包名" + "\n";
            return;
        }
        // An empty applicationName blocks all later checks, including WeChat and Sina, which do
        // not use it.
        if (TextUtils.isEmpty(applicationName)) {
            Util.showNotification(project, MessageType.ERROR, "没有配置Application文件");
            finalResult = finalResult + "没有配置Application文件" + "\n";
            return;
        }
        if (Platform.WEIXINFULL.isConfigure) {
            String result = checkWX();
            if (!result.equals(Constants.YES)) {
                Util.showNotification(project, MessageType.ERROR, result);
                finalResult = finalResult + result + "\n";
                return;
            }
        }
        if (Platform.WEIXINSIMPLE.isConfigure) {
            String result = checkWX();
            if (!result.equals(Constants.YES)) {
                Util.showNotification(project, MessageType.ERROR, result);
                finalResult = finalResult + result + "\n";
                return;
            }
        }

        if (Platform.SINAFULL.isConfigure) {
            String result = checkSina();
            if (!result.equals(Constants.YES)) {
                Util.showNotification(project, MessageType.ERROR, result);
                finalResult = finalResult + result + "\n";
                return;
            }
        }
        if (Platform.SINASIMPLE.isConfigure) {
            String result = checkSina();
            if (!result.equals(Constants.YES)) {
                Util.showNotification(project, MessageType.ERROR, result);
                finalResult = finalResult + result + "\n";
                return;
            }
        }
        if (Platform.QQFULL.isConfigure) {
            String result = checkQQ();
            if (!result.equals(Constants.YES)) {
                Util.showNotification(project, MessageType.ERROR, result);
                finalResult = finalResult + result + "\n";
                return;
            }
        }
        if (Platform.QQSIMPLE.isConfigure) {
            String result = checkQQ();
            if (!result.equals(Constants.YES)) {
                Util.showNotification(project, MessageType.ERROR, result);
                finalResult = finalResult + result + "\n";
                return;
            }
        }
        // The callback check runs whether or not any platform jar was found.
        String result = checkCallBack();
        if (!result.equals(Constants.YES)) {
            Util.showNotification(project, MessageType.ERROR, result);
            finalResult = finalResult + result + "\n";
            return;
        }
        Util.showNotification(project, MessageType.INFO, "配置成功");
        finalResult = finalResult + "配置成功" + "\n";
    }

    /**
     * Only the first WXEntryActivity.java found is used. Text before the first ";" with "package"
     * removed is its package, e.g. "package com.example.app.wxapi;" gives "com.example.app.wxapi".
     * It must equal inputPK + ".wxapi", and the manifest flag decides between success and the
     * manifest message.
     */
    private String checkWX() {
        PsiFile[] files = Util.findFilenum(project, "WXEntryActivity.java");
        if (files.length > 0) {
            PsiFile file = files[0];
            String text = file.getText();
            String[] strings = text.split(";");
            String result = strings[0].replace("package", "");
            result = Util.trimString(result);
            if (result.equals(inputPK + ".wxapi")) {
                if (ishasWX) {
                    return Constants.YES;
                } else {
                    return "## AndroidManifest没有找到WXEntryActivity";
                }

            } else {
                return "## 程序中没有找到WXEntryActivity";
            }

        }
        return "##没有找到WXEntryActivity文件";
    }


    /**
     * Same shape as checkWX, but the first WBShareActivity.java must be in package inputPK itself,
     * with no sub-package.
     */
    private String checkSina() {
        PsiFile[] files = Util.findFilenum(project, "WBShareActivity.java");
        if (files.length > 0) {
            PsiFile file = files[0];
            String text = file.getText();
            String[] strings = text.split(";");
            String result = strings[0].replace("package", "");
            result = Util.trimString(result);
            if (result.equals(inputPK)) {
                if (ishasWB) {
                    return Constants.YES;
                } else {
                    return "## AndroidManifest没有找到WBShareActivity";
                }

            } else {
                return "## 程序中没有找到WBShareActivity";
            }

        }
        return "##没有找到WBShareActivity文件";
    }

    private String checkQQ() {
        // A missing qqid means no scheme line followed a QQ Activity entry in any manifest, so the
        // Application file is not searched.
        if (TextUtils.isEmpty(qqid)) {
            return "##AndroidManifest中没有找到QQ的配置";
        }
        // The Application source is found by simple class name, so a same-named class elsewhere
        // may be taken, since only files[0] is used.
        PsiFile[] files = Util.findFilenum(project, applicationName + ".java");
        if (files.length > 0) {
            PsiFile file = files[0];
            String text = file.getText();
            String strings[] = text.split("\n");

            for (int i = 0; i < strings.length; i++) {
                if (strings[i].contains("setQQZone")) {
                    String result = strings[i];
                    result = Util.trimString(result);
                    // After these replacements the arguments are split on commas, and the first
                    // piece is compared with qqid.
                    result = Util.replaceString(result, "PlatformConfig", "setQQZone", ";", ".", "(", ")");
                    String results[] = result.split(",");
                    String appid = results[0];
                    // A non-matching setQQZone line does not end the search; later setQQZone lines
                    // are still tried.
                    if (appid.equals(qqid)) {
                        if (ishasQQ || ishasUMQQ) {
                            return Constants.YES;
                        } else {
                            return "AndroidManiFest中没有找到QQ配置";
                        }
                    }
                }
            }
            // The Application file was found, but no setQQZone line matched qqid.
            return "没有配置QQ平台的appid";
        }
        return "#没有找到Application文件";

    }

    private String checkCallBack() {
        // Plain substring search of the editor's file with the exact spacing shown.
        // "onActivityResult(requestCode, resultCode, data)", with spaces after the commas, does
        // not match.
        if (file.getText().contains("UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data)")) {
            return Constants.YES;
        }

        return "##没有配置UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data)回调，请参考文档添加";
    }

    /**
     * Builds a 2x2 grid. At top left, panel3 stacks the prompt label, the package text field and
     * the progress bar. At top right is the result text area. At bottom left, a spacer pushes the
     * OK button to the right.
     */
    private void $$$setupUI$$$() {
        contentPane = new JPanel();
        contentPane.setLayout(new GridLayoutManager(2, 2, new Insets(10, 10, 10, 10), -1, -1, false, false));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        contentPane.add(panel1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 1, null, null, null));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, 1, null, null, null));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel1.add(panel2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        buttonOK = new JButton();
        buttonOK.setText("OK");
        panel2.add(buttonOK, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        contentPane.add(panel3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        textField1 = new JTextField();
        panel3.add(textField1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final JLabel label1 = new JLabel();
        label1.setText("请输入你的包名");
        panel3.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        progressBar1 = new JProgressBar();
        panel3.add(progressBar1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        textArea1 = new JTextArea();
        contentPane.add(textArea1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, null, new Dimension(150, 50), null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        // Root panel made by the setup method, the same one set as the content pane.
        return contentPane;
    }
}
