package cz.talretro.vo;

import java.io.Serializable;

/**
 * Short reference to a value object for quick choosers: its class, id and display title.
 */
public class WSVoShortCut implements WSIdable, Serializable {

	private static final long serialVersionUID = 1L;

	private Class<?> voClass;
	private int id;
	private String title;

	public WSVoShortCut() {
	}

	public Class<?> getVoClass() {
		return voClass;
	}

	public void setVoClass(Class<?> voClass) {
		this.voClass = voClass;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return title;
	}
}
