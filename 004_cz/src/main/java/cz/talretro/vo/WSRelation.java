/*
 * Links a form id to a named collection, with an optional foreign-key property name and an
 * optional relation name. Only the constructors set the fields, and the getters expose them. The
 * shorter constructors delegate to the four-argument one and pass null for any name they omit.
 */
package cz.talretro.vo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSRelation
{

	private static final Logger LOG = LoggerFactory.getLogger(WSRelation.class);


	private int formId;
	private String collectionName;
	private String fkPropName;
	private String relationName;


	public WSRelation(int formId, String collectionName, String fkPropName, String relationName)
	{
		this.formId = formId;
		this.collectionName = collectionName;
		this.fkPropName = fkPropName;
		this.relationName = relationName;
	}

	public WSRelation(int formId, String collectionName, String fkPropName)
	{
		this(formId, collectionName, fkPropName, null);
	}

	public WSRelation(int formId, String collectionName)
	{
		this(formId, collectionName, null, null);
	}

	public int getFormId() {
		return formId;
	}

	public String getCollectionName() {
		return collectionName;
	}

	public String getFkPropName() {
		return fkPropName;
	}

	public String getRelationName() {
		return relationName;
	}

	public String getRelationOrCollectionName()
	{
		// Falls back to the collection name when no relation name was given, e.g. new
		// WSRelation(5, "items") yields "items".
		return this.relationName != null ? this.relationName : this.collectionName;
	}


}
