/*
 * Holds the result of a company group migration, which JAXB writes as XML and Jackson as JSON: a
 * success flag, three counters and a list of per-row errors. Each MigrationError derives its
 * MessageCode from the message text when it is built. The JSON getters re-read message text and
 * code from the stored data, while XML carries the whole MessageCode as the message element. stats
 * and errors start non-null.
 */
package cz.talretro.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import cz.talretro.util.WSUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * The root element is "talretro". propOrder fixes the element order success, stats, errors.
 */
@XmlRootElement(name = "talretro")
@XmlType(propOrder = {"success", "stats", "errors"})
public class CompanyGroupMigrationResponse implements Serializable {

	private static final long serialVersionUID = -1607315232953455598L;

	private Boolean success;

	public static class MigrationError implements Serializable {
		private static final long serialVersionUID = 1L;

		private Integer rowId;
		private String companyName;
		private MessageCode messageCode;
		private String message;

		/**
		 * Lets reflection-based binding create an empty instance; every field stays null.
		 */
		@SuppressWarnings("unused")
		MigrationError() {
		}

		public MigrationError(int rowId, String companyName, String message) {
			this.rowId = rowId;
			this.companyName = companyName;
			this.message = message;
			// messageCode is computed only here; there is no setter for message or messageCode to
			// change it later.
			this.messageCode = WSUtils.parseMessageCode(message);
		}

		@XmlElement
		public Integer getRowId() {
			return rowId;
		}

		public void setRowId(Integer rowId) {
			this.rowId = rowId;
		}

		@XmlElement
		public String getCompanyName() {
			return companyName;
		}

		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}

		/**
		 * Hidden from XML. Jackson writes this under the key message: the stored text is parsed
		 * again and only its getMsg part is emitted, or null when no message was given.
		 */
		@XmlTransient
		@JsonProperty(value = "message")
		public String getMsgJson() {
			return message != null ? WSUtils.parseMessageCode(message).getMsg() : null;
		}

		/**
		 * Written under the JSON key "message@messageCode", using the code parsed in the
		 * constructor.
		 */
		@XmlTransient
		@JsonProperty(value = "message@messageCode")
		public String getMsgCodeJson() {
			return messageCode.getCode();
		}

		/**
		 * XML gets the whole MessageCode as the message element, and JSON skips it.
		 */
		@JsonIgnore
		@XmlElement
		public MessageCode getMessage() {
			return messageCode;
		}
	}

	public static class Stats implements Serializable {
		private static final long serialVersionUID = 1968685535722150856L;

		private Integer groupsCreated;
		private Integer companiesMoved;
		private Integer usersMoved;

		@SuppressWarnings("unused")
		Stats() {
		}

		Stats(int groupsCreated, int companiesMoved, int usersMoved) {
			this.groupsCreated = groupsCreated;
			this.companiesMoved = companiesMoved;
			this.usersMoved = usersMoved;
		}

		@XmlElement
		public Integer getGroupsCreated() {
			return groupsCreated;
		}

		public void setGroupsCreated(Integer groupsCreated) {
			this.groupsCreated = groupsCreated;
		}

		@XmlElement
		public Integer getCompaniesMoved() {
			return companiesMoved;
		}

		public void setCompaniesMoved(Integer companiesMoved) {
			this.companiesMoved = companiesMoved;
		}

		@XmlElement
		public Integer getUsersMoved() {
			return usersMoved;
		}

		public void setUsersMoved(Integer usersMoved) {
			this.usersMoved = usersMoved;
		}
	}

	// Default stats has all three counters null; errors defaults to an empty mutable list.
	private Stats stats = new Stats();

	private List<MigrationError> errors = new ArrayList<>();

	public CompanyGroupMigrationResponse() {
	}

	public CompanyGroupMigrationResponse(boolean success, int groupsCreated, int companiesMoved, int usersMoved) {
		this.success = success;
		this.stats = new Stats(groupsCreated, companiesMoved, usersMoved);
	}

	public CompanyGroupMigrationResponse(boolean success, int groupsCreated, int companiesMoved, int usersMoved, List<MigrationError> errors) {
		this.success = success;
		this.stats = new Stats(groupsCreated, companiesMoved, usersMoved);
		// A null list becomes an empty one so getErrors stays non-null; a given list is stored as
		// is, not copied.
		this.errors = errors != null ? errors : new ArrayList<>();
	}

	@XmlElement
	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	@XmlElement
	public Stats getStats() {
		return stats;
	}

	public void setStats(Stats stats) {
		this.stats = stats;
	}

	// All entries sit in one errors element, with one error element per entry.
	@XmlElementWrapper(name = "errors")
	@XmlElement(name = "error")
	public List<MigrationError> getErrors() {
		return errors;
	}

	public void setErrors(List<MigrationError> errors) {
		this.errors = errors;
	}
}
