package cz.talretro.api.einvoicing;

/**
 * The client's registration state as reported by the cloud gateway.
 */
public enum EInvoicingRegistrationState {

	/** The registration state is not known. */
	UNKNOWN,

	/** Registration not yet confirmed. */
	PENDING,

	/** Registered with the provider, not yet fully registered. */
	REGISTERED_WITH_PROVIDER,

	/** Registration is active. */
	REGISTERED,

	/** Registration was rejected. */
	REGISTRATION_REJECTED,

	/** Registration was removed. */
	DEREGISTERED
}
