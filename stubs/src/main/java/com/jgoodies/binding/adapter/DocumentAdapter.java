// Stand-in for com.jgoodies.binding.adapter.DocumentAdapter of JGoodies Binding 1.x, in the
// extensible form the project uses (overridable subject value change handler); no published
// version of the library offers it together with the Binding 2.13 API on the classpath.
package com.jgoodies.binding.adapter;

import com.jgoodies.binding.value.ValueModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;
import javax.swing.text.Position;
import javax.swing.text.Segment;

/**
 * A Document that keeps its text in sync with the String value of a ValueModel: edits are written
 * to the subject, subject changes replace the document text.
 */
public class DocumentAdapter implements Document, DocumentListener {

    private final ValueModel subject;
    private final Document delegate;
    private final SubjectValueChangeHandler subjectValueChangeHandler;

    public DocumentAdapter(ValueModel subject) {
        this(subject, new PlainDocument());
    }

    public DocumentAdapter(ValueModel subject, boolean filterNewlines) {
        this(subject, new PlainDocument(), filterNewlines);
    }

    public DocumentAdapter(ValueModel subject, Document document) {
        this(subject, document, false);
    }

    public DocumentAdapter(ValueModel subject, Document document, boolean filterNewlines) {
        if (subject == null) {
            throw new NullPointerException("The subject must not be null.");
        }
        if (document == null) {
            throw new NullPointerException("The document must not be null.");
        }
        this.subject = subject;
        this.delegate = document;
        if (filterNewlines) {
            delegate.putProperty("filterNewlines", Boolean.TRUE);
        }
        delegate.addDocumentListener(this);
        subjectValueChangeHandler = createSubjectValueChangeHandler();
        subject.addValueChangeListener(subjectValueChangeHandler);
        setDocumentTextSilently(getSubjectText());
    }

    protected SubjectValueChangeHandler createSubjectValueChangeHandler() {
        return new SubjectValueChangeHandler(this);
    }

    private void updateSubject() {
        setSubjectText(getDocumentText());
    }

    protected String getDocumentText() {
        try {
            return delegate.getText(0, delegate.getLength());
        } catch (BadLocationException e) {
            return "";
        }
    }

    private void setDocumentTextSilently(String newText) {
        delegate.removeDocumentListener(this);
        try {
            delegate.remove(0, delegate.getLength());
            delegate.insertString(0, newText, null);
        } catch (BadLocationException e) {
            // the whole text is replaced, offsets are always valid
        }
        delegate.addDocumentListener(this);
    }

    protected String getSubjectText() {
        String str = (String) subject.getValue();
        return str == null ? "" : str;
    }

    private void setSubjectText(String newText) {
        subject.removeValueChangeListener(subjectValueChangeHandler);
        try {
            subject.setValue(newText);
        } catch (IllegalArgumentException e) {
            // text that the subject's format cannot parse yet (an emptied number) is not written
        } finally {
            subject.addValueChangeListener(subjectValueChangeHandler);
        }
    }

    public void insertUpdate(DocumentEvent e) {
        updateSubject();
    }

    public void removeUpdate(DocumentEvent e) {
        updateSubject();
    }

    public void changedUpdate(DocumentEvent e) {
        // attribute changes do not change the text
    }

    public int getLength() {
        return delegate.getLength();
    }

    public void addDocumentListener(DocumentListener listener) {
        delegate.addDocumentListener(listener);
    }

    public void removeDocumentListener(DocumentListener listener) {
        delegate.removeDocumentListener(listener);
    }

    public void addUndoableEditListener(UndoableEditListener listener) {
        delegate.addUndoableEditListener(listener);
    }

    public void removeUndoableEditListener(UndoableEditListener listener) {
        delegate.removeUndoableEditListener(listener);
    }

    public Object getProperty(Object key) {
        return delegate.getProperty(key);
    }

    public void putProperty(Object key, Object value) {
        delegate.putProperty(key, value);
    }

    public void remove(int offs, int len) throws BadLocationException {
        delegate.remove(offs, len);
    }

    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
        delegate.insertString(offset, str, a);
    }

    public String getText(int offset, int length) throws BadLocationException {
        return delegate.getText(offset, length);
    }

    public void getText(int offset, int length, Segment txt) throws BadLocationException {
        delegate.getText(offset, length, txt);
    }

    public Position getStartPosition() {
        return delegate.getStartPosition();
    }

    public Position getEndPosition() {
        return delegate.getEndPosition();
    }

    public Position createPosition(int offs) throws BadLocationException {
        return delegate.createPosition(offs);
    }

    public Element[] getRootElements() {
        return delegate.getRootElements();
    }

    public Element getDefaultRootElement() {
        return delegate.getDefaultRootElement();
    }

    public void render(Runnable r) {
        delegate.render(r);
    }

    /**
     * Replaces the document text when the subject value changes.
     */
    protected class SubjectValueChangeHandler implements PropertyChangeListener {

        protected SubjectValueChangeHandler(DocumentAdapter adapter) {
        }

        public void propertyChange(PropertyChangeEvent evt) {
            String oldText = getDocumentText();
            Object newValue = evt.getNewValue();
            String newText = newValue == null ? getSubjectText() : (String) newValue;
            if (!oldText.equals(newText)) {
                setDocumentTextSilently(newText);
            }
        }
    }
}
