/*
 * Wraps a persister item action so that, once the main action has performed on an item, a list of
 * follow-up actions runs in list order. Each ActionWithValidation in that list first receives the
 * same validation-event collection that the main action was given. getExportableActions reports
 * only the follow-up actions that are ExportableAction.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.action.ExportableAction;
import cz.talretro.api.actions.Action;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.vo.WSValueObject;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class ActionsAwarePersisterItemAction implements ImportSaver.PersisterItemAction {

    private final ImportSaver.PersisterItemAction mainAction;
    private final List<Action> actions;

    public ActionsAwarePersisterItemAction(ImportSaver.PersisterItemAction mainAction, List<Action> actions) {
        this.mainAction = mainAction;
        this.actions = actions;
    }


    @Override
    public void perform(WSValueObjectBL voBL, WSValueObject valueObject, Collection<WSValidationResultEvent> validationEvents) throws WSBusinessException {
        // The main action runs first. If it throws, none of the follow-up actions run.
        mainAction.perform(voBL, valueObject, validationEvents);

        for (Action action : actions) {
            if (action instanceof ActionWithValidation) {
                ((ActionWithValidation)action).setValidationEvents(validationEvents);
            }
            action.go();
        }
    }

    @Override
    public List<ExportableAction> getExportableActions() {
        return actions.stream().filter(a -> a instanceof ExportableAction).map(a -> (ExportableAction)a).collect(Collectors.toList());
    }
}
