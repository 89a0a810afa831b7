/*
 * Builds a list-editing dialog: a scrolling list with add and remove buttons beside it, and save
 * and cancel buttons below. initComponents creates each component, gives the list a fixed
 * five-item model and lays everything out with the Swing Layout Extensions GroupLayout before
 * packing the window. main opens the dialog on its own over a new frame.
 */
package cz.talretro.uiswing.form.ucto;

public class wVyberSeznam extends javax.swing.JDialog {

	/** Creates new form wVyberSeznam */
	public wVyberSeznam(java.awt.Frame parent, boolean modal) {
		// The parent frame and modality go to JDialog first; the components are built only after
		// the base dialog exists.
		super(parent, modal);
		initComponents();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {//GEN-BEGIN:initComponents

        wPridat = new cz.talretro.uiswing.component.WSButton();
        wVyjmout = new cz.talretro.uiswing.component.WSButton();
        wUlozit = new cz.talretro.uiswing.component.WSButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        wSeznam = new cz.talretro.uiswing.component.WSList();
        wZrusit = new cz.talretro.uiswing.component.WSButton();

        // Closing the window disposes the dialog instead of just hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        wPridat.setText("Přidat do seznamu");

        wVyjmout.setText("Vyjmout ze seznamu");

        wUlozit.setText("Uložit");

        // The model is an anonymous read-only list model over a fixed array of five strings;
        // getSize and getElementAt index that array directly.
        wSeznam.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            @Override
            public int getSize() { return strings.length; }
            @Override
            public Object getElementAt(int i) { return strings[i]; }
        });
        jScrollPane1.setViewportView(wSeznam);

        wZrusit.setText("Zrušit");

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The horizontal layout has three rows. Save and cancel sit between fixed gaps of 112, 48
        // and 89 pixels; save can grow, while cancel stays 123 wide. The add and remove buttons
        // are pushed right by a gap of at least 330 and share the wider preferred width, 155 for
        // remove. The list pane is fixed at 305 wide, followed by a gap of at least 180.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(112, 112, 112)
                .add(wUlozit, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
                .add(48, 48, 48)
                .add(wZrusit, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 123, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(89, 89, 89))
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap(330, Short.MAX_VALUE)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(wPridat, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(wVyjmout, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE))
                .addContainerGap())
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 305, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(180, Short.MAX_VALUE))
        );
        // The buttons start 21 pixels down and sit one related gap apart, beside the list pane
        // fixed at 148 high. A gap of at least 18 absorbs extra height above the baseline-aligned
        // save and cancel row, which ends 24 pixels above the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, layout.createSequentialGroup()
                        .add(21, 21, 21)
                        .add(wPridat, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(wVyjmout, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(org.jdesktop.layout.GroupLayout.LEADING, layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 148, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 18, Short.MAX_VALUE)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(wZrusit, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(wUlozit, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(24, 24, 24))
        );

        // pack sizes the dialog to the preferred sizes the layout computes.
        pack();
    }// </editor-fold>

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		// The dialog is created and shown on the event dispatch thread, as Swing requires. Its
		// parent is a new frame that is never made visible, and it opens as modal.
		java.awt.EventQueue.invokeLater(new Runnable() {

			@Override
			public void run() {
				new wVyberSeznam(new javax.swing.JFrame(), true).setVisible(true);
			}
		});
	}
	// Variables declaration//GEN-BEGIN:variables
	private javax.swing.JScrollPane jScrollPane1;
	/**
	 * Each component field is assigned only in initComponents, so the fields stay null until the
	 * constructor has called it.
	 */
	private cz.talretro.uiswing.component.WSButton wPridat;
	private cz.talretro.uiswing.component.WSList wSeznam;
	private cz.talretro.uiswing.component.WSButton wUlozit;
	private cz.talretro.uiswing.component.WSButton wVyjmout;
	private cz.talretro.uiswing.component.WSButton wZrusit;
	// End of variables declaration//GEN-END:variables
}
