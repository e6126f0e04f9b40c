/*
 * IntelliJ helpers for the share-setup checks. File lookups go through FilenameIndex over
 * GlobalSearchScope.allScope, so they return every project or library file with that exact name.
 * Text checks are plain substring tests on a PsiFile's whole text. showNotification pops an HTML
 * balloon beside the status bar, and the string helpers remove characters or fragments from text.
 */
package com.umeng.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.ui.popup.Balloon;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.wm.StatusBar;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.FilenameIndex;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.ui.awt.RelativePoint;

public class Util {

    /**
     * 提示
     */
    public static void showNotification(Project project, MessageType type, String message) {
        StatusBar statusBar = WindowManager.getInstance().getStatusBar(project);
        // The balloon fades out after 7500 ms and is shown at the centre of the status bar
        // component, pointing right.
        JBPopupFactory.getInstance()
                .createHtmlTextBalloonBuilder(message, type, null)
                .setFadeoutTime(7500)
                .createBalloon()
                .show(RelativePoint.getCenterOf(statusBar.getComponent()),
                        Balloon.Position.atRight);
    }

    /**
     * 查找资源对应的个数
     */
    public static void findFile(Project project, String name) {
        // Prints the match count to stdout with no trailing newline and returns nothing;
        // findFilenum returns the files themselves.
        PsiFile[] psiFiles = FilenameIndex.getFilesByName(project, name,
                GlobalSearchScope.allScope(project));
        System.out.printf("length=" + psiFiles.length);
    }

    public static PsiFile[] findFilenum(Project project, String name) {
        return FilenameIndex.getFilesByName(project, name,
                GlobalSearchScope.allScope(project));
    }

    /**
     * Returns every AndroidManifest.xml in scope, so several modules or libraries can each add one
     * to the result.
     */
    public static PsiFile[] findAndroidMainFestList(Project project) {
        return FilenameIndex.getFilesByName(project, "AndroidManifest.xml",
                GlobalSearchScope.allScope(project));
    }

    public static boolean findContent(PsiFile select, String content) {

        if (select.getText().contains(content)) {
            return true;
        }
        return false;
    }

    /**
     * Compares only the simple name of the direct superclass, so "Activity" matches a parent class
     * of that name in any package, but not a grandparent.
     */
    public static boolean findParent(PsiClass item, String name) {

        if (item.getSuperClass().getName().equals(name)) {
            return true;
        }
        return false;
    }

    /**
     * Spaces first become newlines, then all newlines are removed, so both disappear; for example,
     * "a b\nc" becomes "a\nb\nc" and then "abc". Tabs and \r are kept.
     */
    public static String trimString(String value) {
        return value.replace(" ", "\n").replace("\n", "");
    }

    /**
     * Each fragment removes all its occurrences, in argument order, and the order can change the
     * result: "aab" with ("ab","a") becomes "a" and then "", but with ("a","ab") it becomes "b".
     */
    public static String replaceString(String text, String... fragments) {
        for (int i = 0; i < fragments.length; i++) {
            text = text.replace(fragments[i], "");
        }
        return text;
    }

}
