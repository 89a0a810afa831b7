package cz.talretro.service.nast.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The next value of a customer, supplier or product number sequence (part 005). */
public class SequenceDefinitionBLImplTest {

	/** Job: a leftmost letter that reaches Z by the increment becomes Z. */
	@Test
	public void leftmostLetterReachesZ() {
		assertEquals("Z", SequenceDefinitionBLImpl.getSequenceNextValue("Y", 1));
	}
}
