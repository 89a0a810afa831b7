/*
 * Serializable description of one import problem: which field and value it concerns, the item
 * number and ids, a machine-readable form and an urgency flag. The message text, code and detail
 * are not stored as passed. They are taken from the MessageCode that WSUtils.parseMessageCode
 * builds, and that object is kept for writing translation info. Every constructor except the
 * no-argument one leads into the seven-argument constructor, and the path variants set path
 * afterwards.
 */
package cz.talretro.api;

import cz.talretro.stapler.export.DataWriter;
import cz.talretro.util.WSTranslationUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.MessageCode;

import java.io.IOException;
import java.io.Serializable;
import java.util.Set;

public class ImportResultMessage implements Serializable {

  private static final long serialVersionUID = 2088466019513699513L;

  private String message;
  private String detail;
  private String forItem;
  private String path;
  private String value;

  // Kod zpravy
  public String messageCode;

  /**
   * Transient, so after Java deserialization it is null and writeTranslationInfo writes nothing
   * until setMessage sets it again.
   */
  private transient MessageCode messageCodeObj;

  private int itemNumber;

  private Set<String> ids;

  private String machineReadableMessage;

  private boolean isUrgent = false;

  /**
   * The parsed MessageCode supplies message, messageCode and detail, so the raw message and detail
   * arguments reach the fields only through it.
   */
  public ImportResultMessage(String forItem, String value, String message, int itemNumber, Set<String> ids, String machineReadableMessage, String detail) {
    this.messageCodeObj = WSUtils.parseMessageCode(message, detail);
    this.message = this.messageCodeObj.getMsg();
    this.messageCode = this.messageCodeObj.getCode();
    this.forItem = forItem;
    this.value = value;
    this.itemNumber = itemNumber;
    this.ids = ids;
    this.machineReadableMessage = machineReadableMessage;
    this.detail = this.messageCodeObj.getDetail();
  }

  public ImportResultMessage(String forItem, String path, String value, String message, int itemNumber, Set<String> ids, String machineReadableMessage) {
    this(forItem, value, message, itemNumber, ids, machineReadableMessage, null);
    // Path is assigned after delegation because the delegated constructor takes no path.
    this.path = path;
  }

  public ImportResultMessage(String forItem, String path, String value, String message, String detail, int itemNumber, Set<String> ids, String machineReadableMessage) {
    this(forItem, value, message, itemNumber, ids, machineReadableMessage, detail);
    this.path = path;
  }

  public ImportResultMessage(String forItem, String value, String message, int itemNumber, Set<String> ids, String machineReadableMessage) {
    this(forItem, value, message, itemNumber, ids, machineReadableMessage, null);
  }

  public ImportResultMessage(String forItem, String value, String message, int itemNumber, Set<String> ids) {
    this(forItem, value, message, itemNumber, ids, null);
  }

  /**
   * Leads on through the four-argument constructor with itemNumber 0 and ids null.
   */
  @Deprecated
  public ImportResultMessage(String forItem, String value, String message) {
    this(forItem, value, message, null);
  }

  @Deprecated
  public ImportResultMessage(String forItem, String value, String message, String machineReadableMessage) {
    this(forItem, value, message, 0, null, machineReadableMessage);
  }

  public ImportResultMessage(String message) {
    this(null, null, message, 0, null, null);
  }

  /**
   * Leaves messageCodeObj null, so writeTranslationInfo does nothing and getMessage returns null.
   */
  public ImportResultMessage() {
  }

  public String getFor() {
    return forItem;
  }

  public void setFor(String forItem) {
    this.forItem = forItem;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getMessage() {
    return message;
  }

  public String getDetail() {
    return this.detail;
  }

  public String getValue() {
    return value;
  }

  public String getMessageCode() {
    return this.messageCode;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public Set<String> getIds() {
    return this.ids;
  }

  public void setIds(Set<String> ids) {
    this.ids = ids;
  }

  public int getItemNumber() {
    return itemNumber;
  }

  public void setItemNumber(int itemNumber) {
    this.itemNumber = itemNumber;
  }

  public String getMachineReadableMessage() {
    return machineReadableMessage;
  }

  public boolean isUrgent() {
    return this.isUrgent;
  }

  public void setUrgent(boolean isUrgent) {
    this.isUrgent = isUrgent;
  }

  /**
   * Drops the code but keeps the text. A new MessageCode is built from the current message only
   * when one already existed, so an instance built without parsing stays without one.
   */
  public void clearMessageCode() {
    this.messageCode = null;

    if (this.messageCodeObj != null) {
      this.messageCodeObj = new MessageCode(getMessage());
    }
  }

  /**
   * Uses the one-argument parser, so detail keeps its earlier value.
   */
  public void setMessage(String message) {
    this.messageCodeObj = WSUtils.parseMessageCode(message);
    this.message = this.messageCodeObj.getMsg();
    this.messageCode = this.messageCodeObj.getCode();
  }

  public void writeTranslationInfo(DataWriter writer) throws IOException {
    if (this.messageCodeObj != null) {
      WSTranslationUtil.writeTranslationInfo(this.messageCodeObj, writer);
    }
  }

  /**
   * Example: message "Bad", for "kod" and value "x" give "Bad: kod - x"; null fields print as
   * "null".
   */
  public String toString() {
    return this.message + ": " + forItem + " - " + value;
  }

}
