package cz.talretro.mailer.win32;

import com.sun.jna.Native;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.LongByReference;
import com.sun.jna.ptr.NativeLongByReference;
import com.sun.jna.win32.StdCallLibrary;

/**
 * JNA binding to the Simple MAPI functions of mapi32.dll. StdCallLibrary selects the stdcall
 * convention that these Windows exports use.
 */
public interface Mapi32 extends StdCallLibrary {
	/**
	 * Loaded when the interface is first initialised. If mapi32 cannot be found, JNA throws
	 * UnsatisfiedLinkError at that point.
	 */
	public static final Mapi32 INSTANCE = Native.loadLibrary("mapi32", Mapi32.class);

	/**
	 * Each flag is a single bit, so several can be OR-ed into one ulFlags or dwflFlags value.
	 */
	public static final int MAPI_DIALOG = 0x00000008; // Display a user interface.
	public static final int MAPI_LOGON_UI = 0x00000001; // Display a logon dialog
														// box.
	public static final int MAPI_NEW_SESSION = 0x00000002; // Acquire a new MAPI
															// session.
	public static final int MAPI_EXTENDED = 0x00000020;
	public static final int MAPI_FORCE_DOWNLOAD = 0x00001000;
	public static final int MAPI_PASSWORD_UI = 0x00020000;

	public static final int MAPI_ORIG = 0; // Originator of the message
	public static final int MAPI_TO = 1; // To: recipient(s)
	public static final int MAPI_CC = 2; // CC: recipient(s)
	public static final int MAPI_BCC = 3; // BCC: recipient(s)

	/**
	 * Result codes of MAPILogon, MAPISendMail and MAPILogoff. A name assigned from another
	 * constant is an alias for the same code.
	 */
	public static final int MAPI_USER_ABORT = 1;
	public static final int MAPI_E_USER_ABORT = MAPI_USER_ABORT;
	public static final int MAPI_E_FAILURE = 2;
	public static final int MAPI_E_LOGON_FAILURE = 3;
	public static final int MAPI_E_LOGIN_FAILURE = MAPI_E_LOGON_FAILURE;
	public static final int MAPI_E_DISK_FULL = 4;
	public static final int MAPI_E_INSUFFICIENT_MEMORY = 5;
	public static final int MAPI_E_ACCESS_DENIED = 6;
	public static final int MAPI_E_TOO_MANY_SESSIONS = 8;
	public static final int MAPI_E_TOO_MANY_FILES = 9;
	public static final int MAPI_E_TOO_MANY_RECIPIENTS = 10;
	public static final int MAPI_E_ATTACHMENT_NOT_FOUND = 11;
	public static final int MAPI_E_ATTACHMENT_OPEN_FAILURE = 12;
	public static final int MAPI_E_ATTACHMENT_WRITE_FAILURE = 13;
	public static final int MAPI_E_UNKNOWN_RECIPIENT = 14;
	public static final int MAPI_E_BAD_RECIPTYPE = 15;
	public static final int MAPI_E_NO_MESSAGES = 16;
	public static final int MAPI_E_INVALID_MESSAGE = 17;
	public static final int MAPI_E_TEXT_TOO_LARGE = 18;
	public static final int MAPI_E_INVALID_SESSION = 19;
	public static final int MAPI_E_TYPE_NOT_SUPPORTED = 20;
	public static final int MAPI_E_AMBIGUOUS_RECIPIENT = 21;
	public static final int MAPI_E_AMBIG_RECIP = MAPI_E_AMBIGUOUS_RECIPIENT;

	public static final int MAPI_E_MESSAGE_IN_USE = 22;
	public static final int MAPI_E_NETWORK_FAILURE = 23;
	public static final int MAPI_E_INVALID_EDITFIELDS = 24;
	public static final int MAPI_E_INVALID_RECIPS = 25;
	public static final int MAPI_E_NOT_SUPPORTED = 26;

	/**
	 * This hex literal is a negative Java int, so compare it with the returned NativeLong's
	 * intValue().
	 */
	public static final int MAPI_E_NO_CLIENT = 0x80004005;

	/**
	 * @param uiParam
	 *            If MAPI_LOGON_UI or MAPI_DIALOG is set, this identifies the
	 *            parent window for any message boxes that may be displayed. May
	 *            be NULL if MAPI_DIALOG is not set.
	 * @param lpszProfileName
	 *            Points to a null-terminated string that specifies either a
	 *            valid MAPI 1.0 profile name or a valid mail user’s name. May
	 *            be NULL if MAPI_LOGON_UI is set.
	 * @param lpszPassword
	 *            Points to a null-terminated string that specifies the user’s
	 *            password. This must be NULL if lpszProfileName is NULL. If
	 *            MAPI_LOGON_UI is set and this parameter is NULL, or if the
	 *            password supplied is invalid, MAPI displays a dialog box to
	 *            prompt the user for the password.
	 * @param ulFlags
	 *            Must be 0 or one or more of the following flags: MAPI_LOGON_UI
	 *            or MAPI_NEW_SESSION
	 * @param ulReserved
	 *            Reserved; must be 0.
	 * @param lplhSession
	 *            Points to the MAPI session handle returned by MAPILogon.
	 */
	NativeLong MAPILogon(NativeLongByReference uiParam, String lpszProfileName, String lpszPassword, NativeLong ulFlags, NativeLong ulReserved,
			NativeLongByReference lplhSession);

	/**
	 * JNA passes lpMessage as a pointer and writes its Java fields to native memory before the
	 * call. lhSession is the handle from MAPILogon.
	 */
	NativeLong MAPISendMail(NativeLong lhSession, LongByReference ulUIParam, MapiMessage lpMessage, NativeLong dwflFlags, NativeLong ulReserved);

	/**
	 * Ends the lhSession obtained from MAPILogon; the handle must not be used afterwards.
	 */
	NativeLong MAPILogoff(NativeLong lhSession, LongByReference ulUIParam, NativeLong ulFlags, NativeLong ulReserved);

	/**
	 * Field order and widths mirror the native struct. Reordering or retyping a field changes the
	 * memory layout MAPI reads.
	 */
	public static class MapiFileDesc extends Structure {
		public NativeLong ulReserved;/* Reserved; must be 0 */
		public NativeLong flFlags;/* Flags */
		public NativeLong nPosition;/* The character in the text */
									/* where the attachment is placed */
		public String lpszPathName; /* Attachment's full path name */
		public String lpszFileName;/* File name displayed in the message */
		public Pointer lpFileType;/* Attachment file type; can be NULL */

		public MapiFileDesc() {
			// MSVC alignment gives the padding the Windows compiler uses for this struct.
			setAlignType(Structure.ALIGN_MSVC);
		}

		/**
		 * Overlays existing native memory at p + offset instead of allocating, for example one
		 * element of a native array.
		 */
		public MapiFileDesc(Pointer p, int offset) {
			super();
			setAlignType(Structure.ALIGN_MSVC);
			useMemory(p, offset);
		}

		/**
		 * ByReference makes JNA pass a pointer; ByValue copies the struct inline.
		 */
		public static class ByReference extends MapiFileDesc implements Structure.ByReference {

		}

		public static class ByValue extends MapiFileDesc implements Structure.ByValue {

		}

	}

	public static class MapiRecipDesc extends Structure {
		public NativeLong ulReserved; /* Reserved; must be 0 */
		public NativeLong ulRecipClass; /*
										 * Recipient class MAPI_TO = recipient is
										 * primary MAPI_CC = recipient is copied
										 * MAPI_BCC = recipient is blind copied
										 */
		public String lpszName; /* Recipient’s name */
		public String lpszAddress; /* Recipient’s address; can be NULL */
		/**
		 * Must equal the byte length at lpEntryID, and be 0 when lpEntryID is null.
		 */
		public NativeLong ulEIDSize; /*
									 * Count, in bytes, of the lpEntryID
									 * recipient; can be 0
									 */
		public Pointer lpEntryID; /* System-specific recipient reference */

		public MapiRecipDesc() {
			allocateMemory();
			setAlignType(Structure.ALIGN_MSVC);
		}

		/**
		 * useMemory moves this struct onto the memory at p + offset, replacing the block from
		 * allocateMemory.
		 */
		public MapiRecipDesc(Pointer p, int offset) {
			super();
			allocateMemory();
			setAlignType(Structure.ALIGN_MSVC);
			useMemory(p, offset);
		}

		public static class ByReference extends MapiRecipDesc implements Structure.ByReference {

		}

		public static class ByValue extends MapiRecipDesc implements Structure.ByValue {

		}

	}

	public static class MapiMessage extends Structure {

		public NativeLong ulReserved; /* Reserved; must be 0 */
		public String lpszSubject; /* Message Subject */
		public String lpszNoteText; /* Message Text */
		public String lpszMessageType; /*
										 * Message Class: NULL string = IPM
										 * message
										 */
		public String lpszDateReceived; /*
										 * In YYYY/MM/DD HH:MM format; can be
										 * NULL
										 */
		public String lpszConversationID; /*
										 * Conversation thread ID; can be NULL
										 */
		public NativeLong flFlags; /* Unread, return receipt */
		public Pointer lpOriginator; /* Originator descriptor; can be NULL */
		/**
		 * Each count must match its array, since MAPI reads that many structs from lpRecips or
		 * lpFiles. Use 0 when there are none.
		 */
		public NativeLong nRecipCount; /* Number of recipients */
		/**
		 * Must point to contiguous MapiRecipDesc structs, such as those made by Structure.toArray.
		 */
		public Pointer lpRecips; /* lpRecips[nRecipCount] */
		public NativeLong nFileCount; /* # of file attachments */
		public Pointer lpFiles; /* lpFiles[nFileCount] */

		/**
		 * Uses the same MSVC alignment as the descriptor structs, so field offsets match the
		 * native MapiMessage.
		 */
		public MapiMessage() {
			super();
			setAlignType(Structure.ALIGN_MSVC);
		}

	}

}
