/* Stand-in for the IntelliJ Platform: the host's part of a start. It reads META-INF/plugin.xml, creates the action
 * that it names and performs it, on the event thread, with an event whose project is the folder
 * args[0] and whose editor holds the file args[1]. */
package com.intellij.idea;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import java.io.File;

import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class Main {
    public static void main(String[] args) throws Exception {
        Element action = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(Main.class.getResourceAsStream("/META-INF/plugin.xml"))
                .getElementsByTagName("action").item(0);
        final AnAction check = (AnAction) Class.forName(action.getAttribute("class")).getDeclaredConstructor().newInstance();
        final AnActionEvent event = new AnActionEvent(new Project(args[0]), new Editor(new PsiFile(new File(args[1]))));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                check.actionPerformed(event);
            }
        });
    }
}
