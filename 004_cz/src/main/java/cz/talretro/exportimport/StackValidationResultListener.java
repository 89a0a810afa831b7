/*
 * Forwards validation events only to the listener on top of a stack. A nested operation can push
 * its own listener and pop it afterwards to restore the previous one. While the stack is empty,
 * events are dropped.
 */
package cz.talretro.exportimport;

import cz.talretro.service.WSPostValidationResultEvent;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValidationResultListener;

import java.util.Optional;
import java.util.Stack;

public class StackValidationResultListener<T extends WSValidationResultListener> implements WSValidationResultListener {
    private final Stack<T> listeners = new Stack<>();

    @Override
    public void validationResultFired(WSValidationResultEvent e) {
        optLastListener().ifPresent(l -> l.validationResultFired(e));
    }

    @Override
    public void postValidationResultFired(WSPostValidationResultEvent e) {
        optLastListener().ifPresent(l -> l.postValidationResultFired(e));
    }

    public void pushListener(T listener) {
        listeners.push(listener);
    }

    /**
     * Throws EmptyStackException when nothing is on the stack, so each pop must match an earlier
     * push.
     */
    public T popListener() {
        return listeners.pop();
    }

    public Optional<T> optLastListener() {
        return Optional.ofNullable(listeners.isEmpty() ? null : listeners.peek());
    }
}
