package cz.talretro.vo;

/**
 * Položka comboboxu: do VO se přebírá hodnota {@link #getValue()}, zobrazuje se
 * {@link #getDescription()}.
 */
public abstract class ComboItem {

	/**
	 * @return hodnota přebíraná do VO
	 */
	public abstract Object getValue();

	/**
	 * @return hodnota ve tvaru pro zobrazení
	 */
	public String getValueFormatted() {
		Object value = getValue();
		return value != null ? value.toString() : "";
	}

	/**
	 * @return text položky v comboboxu
	 */
	public String getDescription() {
		return getValueFormatted();
	}

	@Override
	public String toString() {
		return getDescription();
	}
}
