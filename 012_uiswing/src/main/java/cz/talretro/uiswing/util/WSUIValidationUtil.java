package cz.talretro.uiswing.util;

import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;

import java.awt.Color;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.text.JTextComponent;

/**
 * UI specific utility methods related to input validation, i.e. input verifiers.
 */

public final class WSUIValidationUtil {

	/**
	 * Holds static factory methods only.
	 */
	private WSUIValidationUtil() {
	}
	
	/**
	 * Creates e-mail input verifier independent on a particular field.
	 * 
	 * @return new instance of the e-mail input verifier 
	 */
	public static InputVerifier createEmailVerifier() {
		// A new instance for every call is needed because a TextInputVerifier stores the original
		// look of the first field it marks; sharing one between fields would restore the wrong
		// field's border or color.
		return new EmailInputVerifier();
	}

	/**
	 * Creates telephone input verifier independent on a particular field.
	 * 
	 * @return new instance of the telephone input verifier 
	 */
	public static InputVerifier createTelephoneVerifier() {
		return new TelephoneInputVerifier();
	}
	
	/**
	 * Validator for e-mails set in text-components.
	 */
	public static class EmailInputVerifier extends TextInputVerifier {
		
		@Override
		protected boolean isValid(String text) {
			return WSValidationUtil.isValidEmail(text);
		}
	}

	/**
	 * Verifier for telephones.
	 */
	public static class TelephoneInputVerifier extends TextInputVerifier {
		
		@Override
		protected boolean isValid(String text) {
			return WSValidationUtil.isValidTelephone(text);
		}
	}

	
	/**
	 * Validator for different text-components. Existing borders and colors of text-components are restored.<br>
	 * If the verifier is applied on a component, which is not a JTextComponent then nothing special happens.<br>
	 * If the component is empty, then nothing special happens.
	 */
	public static abstract class TextInputVerifier extends InputVerifier {
		
		/**
		 * These hold the look from before the first error marking. They are captured only once, so
		 * repeated invalid input does not store the error look as the original.
		 */
		private Border recentBorder;
		private Color recentColor;
		private boolean initialized = false;
		
		/**
		 * Test that verify the correctness of input.
		 */
		protected abstract boolean isValid(String textToBeValidated);
		

		@Override
		public boolean verify(JComponent input) {
			if (!(input instanceof JTextComponent)) {
				// can't verify (in a sense) not-text components
				return true;
			}
			
			JTextComponent tc = (JTextComponent) input;
			if (WSValidationUtil.isEmpty(tc.getText())) {
				// empty input is accepted
				return true;
			}
			// GTK look and feel gets a marked border instead of a background color
			boolean gtk = "GTK look and feel".equals(UIManager.getLookAndFeel().getName());
			
			if (!this.isValid(tc.getText())) {
				if (!initialized) {
					// process only once
					recentBorder = tc.getBorder();
					recentColor = tc.getBackground();
					initialized = true;
				}
				if (gtk) {
					// ensure wider line border to get more noticeable results also in GTK
					LineBorder lb = (LineBorder) LineBorder.createBlackLineBorder();
					// One pixel wider than the default black line border, e.g. 1 + 1 = 2 px.
					LineBorder gtkLineBorder = new LineBorder(WSUIUtil.BORDER_ERROR, lb.getThickness() + 1);
					tc.setBorder(gtkLineBorder);
				} else {
					tc.setBackground(WSUIUtil.BACKGROUND_ERROR);
				}
				// let the user recognize errors immediately
				// note, this method doesn't give possibility to reject focus change (it is always confirmed)
			} else {
				// the input is verified
				if (initialized) { // restore previous state
					if (gtk) {
						tc.setBorder(recentBorder);
					} else {
						tc.setBackground(recentColor);
					}
				}
			}
			// Always true: invalid input is only marked, and focus is never kept in the field.
			return true;
		}
	}
}
