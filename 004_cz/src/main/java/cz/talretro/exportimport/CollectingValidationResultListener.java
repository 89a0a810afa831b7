package cz.talretro.exportimport;

import cz.talretro.service.WSPostValidationResultEvent;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValidationResultListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CollectingValidationResultListener implements
		WSValidationResultListener {
	private static final Logger LOG = LoggerFactory.getLogger(CollectingValidationResultListener.class);

	List<WSValidationResultEvent> events = new ArrayList<WSValidationResultEvent>();

	@Override
	public void validationResultFired(WSValidationResultEvent e) {
		saveEvent(e);
	}

	@Override
	public void postValidationResultFired(WSPostValidationResultEvent e) {
		saveEvent(e);
	}

	/**
	 * Porovna property eventu s existujicim eventem
	 *
	 * @param event - novy event
	 */
	private Predicate<WSValidationResultEvent> isProperty(WSValidationResultEvent event) {
		return existing -> StringUtils.equals(existing.getPropertyName(), event.getPropertyName());
	}

	/**
	 * Porovna message eventu s existujicim eventem
	 *
	 * @param event - novy event
	 */
	private Predicate<WSValidationResultEvent> isMessage(WSValidationResultEvent event) {
		return existing -> StringUtils.equals(existing.getMessage(), event.getMessage());
	}

	/**
	 * Zjisti zda event je WSPostValidationResultEvent
	 *
	 */
	private final Predicate<WSValidationResultEvent> isPostvalidate = (event) ->
			(event instanceof WSPostValidationResultEvent);

	/**
	 * Zjisti zda ma existujici event vyssi zavaznost nez novy event
	 */
	private Predicate<WSValidationResultEvent> isFixed(final WSValidationResultEvent event) {
		// True only when the stored event's severity is strictly greater.
		return existing ->  event.getSeverity() < existing.getSeverity();
	}

	/**
	 * Severity 100 events are never stored, and an event with the same property and message as a
	 * stored one is skipped.
	 */
	private void saveEvent(WSValidationResultEvent event) {
		// Pokud nejde o info a neexistuje event se stejnou property a message, vlozime novy event
		if (event.getSeverity() != WSValidationConstants.OK_SEVERITY &&
				events.stream().noneMatch(isProperty(event).and(isMessage(event)))) {
			events.add(event);
		}
		// Po postvalidaci odstranime eventy se stejnou property a vyssi zavaznosti
		events.removeIf(e -> isFixed(event).and(isProperty(event)).test(e) && isPostvalidate.test(event));
	}

	public List<WSValidationResultEvent> getWarnings() {
		return getEventsOfType(WSValidationConstants.WARNING_SEVERITY);
	}

	private List<WSValidationResultEvent> getEventsOfType(int severity) {
		return getEvents().stream().filter(e -> e.getSeverity() == severity).collect(Collectors.toList());
	}

	public List<WSValidationResultEvent> getErrors() {
		return getEventsOfType(WSValidationConstants.ERROR_SEVERITY);
	}

	/**
	 * Child events are added as they are, with no duplicate or severity filtering.
	 */
	public void addChildrenValidationEvents(Collection<WSValidationResultEvent> childEvents) {
		events.addAll(childEvents);
	}

	/**
	 * Returns a copy, so callers cannot change the stored events.
	 */
	public List<WSValidationResultEvent> getEvents() {
		return new ArrayList<>(events);
	}
}
