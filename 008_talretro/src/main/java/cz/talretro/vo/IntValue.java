/*
 * Mutable int wrapper serving as a WSIdable; getId and setId read and write the value, and
 * toString prints it.
 */
package cz.talretro.vo;

public final class IntValue implements WSIdable
{
	private int value;

	public IntValue(int value)
	{
		this.value = value;
	}

	@Override
	public int getId()
	{
		return value;
	}

	@Override
	public void setId(int id)
	{
		this.value = id;
	}

	@Override
	public String toString()
	{
		return String.valueOf(value);
	}
}
