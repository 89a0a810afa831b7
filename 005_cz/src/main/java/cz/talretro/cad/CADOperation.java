/*
 * Carries the parameters and the outcome of one payment terminal operation: the operation kind,
 * amount and invoice number going in; card number, transaction ID, approval code, error code and
 * message coming out. The state starts as INITIAL and is set from outside. isOperationSuccessful,
 * isTimeout and getMesg read it to choose between a success summary and an error text. It also
 * holds the LoggingInfo that links the operation to its communication record, which the processor
 * reuses or replaces.
 */
package cz.talretro.cad;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.util.WSValidationUtil;

/**
 * Data objekt pro prenos parametru operace s platebni kartou.
 */
public class CADOperation {

	private String posID;
	private Operation operation;
	/**
	 * Only SUCCESSFUL and ERROR change the text getMesg builds; INITIAL, ACTIVE and TIMEOUTED all
	 * get the generic communication error.
	 */
	private TransactionState state;

	/**
	 * Stays 0.0 if never set, and that value then appears in the success summary.
	 */
	private double amount = 0.0D;
	private String invoiceNumber;
	private String cardNumber;
	private String transactionId;
	private String approvalCode;

	private CADOperationProcessorHelper.ErrorCode errCode;
	/**
	 * Kept across tasks: CADOperationProcessor reuses it while its entity has no response logged
	 * yet, and otherwise replaces it with a new one.
	 */
	private CADLogging.LoggingInfo info;
	private String errMsg;

	private Exception exception;

	/**
	 * Typ operace s platebnim terminalem.
	 */
	public enum Operation {
		TEST_CONNECTION,
		NORMAL_PURCHASE,
		MERCHANDISE_RETURN,
		REVERSAL,
		LAST_TRANSACTION;
	}

	/**
	 * Stav provadene operace.
	 */
	public enum TransactionState {
		INITIAL,
		ACTIVE,
		SUCCESSFUL,
		TIMEOUTED,
		ERROR
	}

	public CADOperation(Operation operation) {
		this.operation = operation;
		this.state = TransactionState.INITIAL;
	}

	public boolean isOperationSuccessful() {
		return state == TransactionState.SUCCESSFUL;
	}

	public boolean isTimeout() {
		return state == TransactionState.TIMEOUTED;
	}

	/**
	 * In the ERROR state the text comes from errCode; for example, a code whose message is M and
	 * code is C gives "…: M (kód chyby: C).". Every other state uses the configured title, with
	 * the given default text as fallback.
	 */
	public String getErrorMesg() {
		if (state == TransactionState.ERROR) {
			String format = "Při zpracování platby terminálem došlo k chybě: %s (kód chyby: %s).";
			return String.format(format, errCode.getMesg(), errCode.getCode());
		}
		return WSConfig.getMessageTitle("komPlatTerminalChybaKom",
				"Při komunikaci s platebním terminálem došlo k chybě.");
	}

	/**
	 * The amount is printed with %s on a double, so 150 shows as "150.0". A null transaction ID
	 * prints as "null", and the invoice part is added only when the invoice number is not blank.
	 */
	public String getInfoMesg() {
		String info = String.format("Poslední transankce proběhla úspěšně s částkou: %s, ID transakce: %s",
				amount, transactionId);
		if (WSValidationUtil.isNotBlank(invoiceNumber)) {
			info += String.format(", variabilní symbol: %s", invoiceNumber);
		}
		return info;
	}

	/**
	 * The choice depends only on state: SUCCESSFUL gives the summary, every other state the error
	 * text.
	 */
	public String getMesg() {
		return isOperationSuccessful() ? getInfoMesg() : getErrorMesg();
	}

	/**
	 * Titles come from the messages bundle for TEST_CONNECTION, NORMAL_PURCHASE and
	 * LAST_TRANSACTION; other operations leave msg null.
	 */
	public String getOperationTitle() {
		String msg = null;
		switch (operation) {
			case TEST_CONNECTION:
				msg = WSConfig.getTitle(WSBundleConstants.GID_MESSAGES, "komPlatTerminalAutoNavazaniKom", false);
				break;
			case NORMAL_PURCHASE:
				msg = WSConfig.getTitle(WSBundleConstants.GID_MESSAGES, "komPlatTerminalPlatba", false);
				break;
			case LAST_TRANSACTION:
				msg = WSConfig.getTitle(WSBundleConstants.GID_MESSAGES, "komPlatTerminalPoslTrans", false);
				break;
		}
		return msg;
	}

	// ===== getters & setters =======================================

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getAmount() {
		return amount;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		// At most 10 characters are allowed, and null is accepted. An 11-character value throws
		// and leaves the previous value in place.
		if (invoiceNumber != null && invoiceNumber.length() > 10) {
			throw new IllegalArgumentException("Variabilni symbol muze mit maximalni 10 znaku.");
		}
		this.invoiceNumber = invoiceNumber;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getApprovalCode() {
		return approvalCode;
	}

	public void setApprovalCode(String approvalCode) {
		this.approvalCode = approvalCode;
	}

	public TransactionState getState() {
		return state;
	}

	public void setState(TransactionState state) {
		this.state = state;
	}

	public Operation getOperation() {
		return operation;
	}

	public void setOperation(Operation operation) {
		this.operation = operation;
	}

	public CADOperationProcessorHelper.ErrorCode getErrCode() {
		return errCode;
	}

	public void setErrCode(CADOperationProcessorHelper.ErrorCode errCode) {
		this.errCode = errCode;
	}

	public CADLogging.LoggingInfo getInfo() {
		return info;
	}

	public void setInfo(CADLogging.LoggingInfo info) {
		this.info = info;
	}

	public String getPosID() {
		return posID;
	}

	public void setPosID(String posID) {
		this.posID = posID;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	@Override
	public String toString() {
		// The logging info and the exception are not included.
		return "CADOperation{" +
				"posID='" + posID + '\'' +
				", operation=" + operation +
				", state=" + state +
				", amount=" + amount +
				", invoiceNumber='" + invoiceNumber + '\'' +
				", cardNumber='" + cardNumber + '\'' +
				", transactionId='" + transactionId + '\'' +
				", approvalCode='" + approvalCode + '\'' +
				", errCode=" + errCode +
				", errMsg='" + errMsg + '\'' +
				'}';
	}
}
