/*
 * Hooks for emailing exported reports: implementors must supply sendMailInternal, which receives
 * the mail data and a recipient/report pair, while every other method has a default. The defaults
 * turn optional behaviour off (each flag returns false), group nothing, update nothing, and yield
 * an empty subject, body and attachment list, so an implementor overrides only the steps it
 * customises.
 */
package cz.talretro.uiswing.export;

import cz.talretro.mailer.EmailReportPair;
import cz.talretro.mailer.impl.MailerUtils;
import cz.talretro.reports.Exportable;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.mail.MailData;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSReportable;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface MailController
{
	/**
	 * The default returns an immutable empty list and ignores the given reportables.
	 */
	public default List<WSValueObject> getVos(List<WSReportable> emailables)
	{
		return Collections.emptyList();
	}
	
	/**
	 * jednotlive reporty navicovane dle prijemce - sdruzuji se do vicereportu pro jednoho prijemce
	 */
	public default void groupDataByRecipient(Map<WSValueObject, List<Exportable>> reportsByVo, Map<String, EmailReportPair> toDataMap, Exportable report, Collection<WSValueObject> vosWithSendMailType) {	
	}
	
	public default void updateAfterSending( Collection<WSValueObject> vosWithUpdatedMailType) throws WSBusinessException{
		
	}
	
	/** overrideni samotneho odesilani mailu - je-li mozne si dohledavat prehledy+ pripojene copy, atp. udaje */
	public void sendMailInternal(MailData mailData, EmailReportPair toData) throws Exception;

	public default boolean askUserForGroupType()
	{
		return false;
	}
	public default boolean isInternalReport(int formId, Exportable report)
	{
		return false;
	}
	public default boolean isRecipientRequired()
	{
		return false;
	}
	public default boolean isRecipientEnabled()
	{
		return false;
	}
	public default boolean isUserTemplateEnabled()
	{
		return false;
	}
	/**
	 * The default grouping choice is JEDEN_MAIL_PRIJEMCI.
	 */
	public default MailerUtils.GROUP_MAIL_TYPE preselectedValue()
	{
		return MailerUtils.GROUP_MAIL_TYPE.JEDEN_MAIL_PRIJEMCI;
	}
	
	public default String createDefaultSubject(Collection<WSValueObject> vosSelected) throws WSBusinessException
	{
		return "";
	}
	public default String createDefaultBody(Collection<WSValueObject> vosSelected, int attachmentsSize)
	{
		return "";
	}
	/**
	 * Returns a new mutable list on each call, so a caller may append to it.
	 */
	public default List<String> attachExtraAttachments(Exportable report) throws WSBusinessException
	{
		return new ArrayList<String>();
	}
	/**
	 * Override to change how recipients are checked; the default delegates to
	 * WSValidationUtil.isValidEmail.
	 */
	public default boolean hasValidEmail(String recipient)
	{
		return WSValidationUtil.isValidEmail(recipient);
	}
}
