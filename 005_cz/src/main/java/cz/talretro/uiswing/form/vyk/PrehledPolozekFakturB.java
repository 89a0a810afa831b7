/*
 * Shows the invoice-item overview as a table form whose title can carry the date range. A
 * subclassed table controller supplies a report chooser whose report BL totals two amounts over
 * the rows given to it. It also adds a toolbar button that builds a chart from the current
 * grouping. That chart is rendered to an image and printed through a landscape chart report.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.chart.WSChartOptimizer;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.vyk.impl.PrehledPolozekFakturBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSChartWizard;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.vyk.PrehledPolozekFaktur;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.jfree.chart.JFreeChart;

public class PrehledPolozekFakturB extends VykazB<PrehledPolozekFaktur> {

	public PrehledPolozekFakturB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}


	/**
	 * Builds on the current title, so each call appends another suffix. With both dates the suffix
	 * is "from" + the localized "az" text + "to"; with one date the matching label is used, and
	 * with none the title is left unchanged.
	 */
	public void setDatumOdDo(Calendar datOd, Calendar datDo) {
		String title = getTitle();
		String add = ""; //$NON-NLS-1$
		if ((datOd != null) && (datDo != null)) {
			add = WSFormatUtil.formatToShortDate(datOd) + " " + getLabelText("prehledPolozekFaktur.az") + " " + WSFormatUtil.formatToShortDate(datDo); //$NON-NLS-2$
		} else if (datOd != null) {
			add = getLabelText("prehledPolozekFaktur.od") + " " + WSFormatUtil.formatToShortDate(datOd); //$NON-NLS-2$
		} else if (datDo != null) {
			add = getLabelText("prehledPolozekFaktur.do") + " " + WSFormatUtil.formatToShortDate(datDo); //$NON-NLS-2$
		} else {
			return;
		}
		setTitle(title + " - " + add); //$NON-NLS-1$
	}


	@Override
	protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel,
			WSTableConstants.TableType tableType) {
		return new VykazTableController(this, tableModel, tableType) {
			@Override
			protected WSReportChooser<PrehledPolozekFaktur> createReportPane() {
				WSReportChooser<PrehledPolozekFaktur> reportChooser = super.createReportPane();
				
				// Each time data is set, the base data is stored and both totals are recomputed
				// from every row's getSumSumZkl and getSumObchodniRozpeti; null or empty data
				// yields 0 for both parameters.
				WSReportImpl reportBL = new WSReportImpl() {
					@Override
					public void setData(List<WSValueObject> data) {
						super.setData(data);
						double sumZkl = 0;
						double sumObchodniRozpeti = 0;
						if ((data != null) && !data.isEmpty()) {
							for (WSValueObject object : data) {
								PrehledPolozekFaktur prehled = (PrehledPolozekFaktur) object;
								sumZkl += prehled.getSumSumZkl();
								sumObchodniRozpeti += prehled.getSumObchodniRozpeti();
							}
						}
						setParameter("_SUM_SUM_ZKL", sumZkl); //$NON-NLS-1$
						setParameter("_SUM_OBCHODNI_ROZPETI", sumObchodniRozpeti); //$NON-NLS-1$
					}
				}; 
				// The custom report BL is bound to this form's value-object BL and replaces the
				// chooser's default one.
				reportBL.setDataBL(getVoBL());
				reportChooser.setReportBL(reportBL);
				return reportChooser;
			}

			@Override
			protected WSToolBar createExtendedToolBar(int toolBarId) {
				WSToolBar toolBar = super.createExtendedToolBar(toolBarId);
				
				// The graph button calls createAndShowChart on the enclosing form.
				Action graphAction = new AbstractAction() {
					@Override
					public void actionPerformed(ActionEvent e) {
						createAndShowChart();
					}
				};
				WSUIUtil.initActionProps(graphAction, WSBundleConstants.GID_ACTIONS, "graph"); //$NON-NLS-1$
				toolBar.add(graphAction);
				
				return toolBar;
			}
		};
	}
	
	
	/**
	 * Checks that a usable grouping exists, then fills a chart wizard with all rows reduced to
	 * chart items. If the user accepts, it renders the chosen chart into a report.
	 */
	private void createAndShowChart() {
		try {
			PrehledPolozekFakturBLImpl ppBL = (PrehledPolozekFakturBLImpl) getVoBL();
			PrehledPolozekFakturBLImpl.GroupItem groupColumn = ppBL.getGroupItem1();
			
			// The chart's categories come from the first grouping column. If there is no grouping
			// or property, or the grouping is by "id", only an info message is shown.
			if ((groupColumn == null) || (groupColumn.getPropertyName() == null)
					|| ("id".equals(groupColumn.getPropertyName()))) { //$NON-NLS-1$
				String msg = getMessage("prehledPolozekFakturGrafNepodporovan", "Z aktuálního nastavení analýzy nelze tvořit graf.");
				WSHlaseni.showInfo(msg);
				return;
			}
			
			String categoryPropertyName = groupColumn.getPropertyName();
			String valuePropertyName = "sumObchodniRozpeti"; //$NON-NLS-1$

			WSChartWizard<WSChartOptimizer.DefaultChartItem> wizard =
					new WSChartWizard<WSChartOptimizer.DefaultChartItem>(this, getProject());
			// The wizard only lets the user choose the chart; this method builds the chart itself
			// after acceptance.
			wizard.setShowChartOnAccept(false);
			wizard.setChartTitle(getTitle());
			wizard.setCategoryAxisTitle(ppBL.getPropertyTitle(categoryPropertyName));
			wizard.setValueAxisTitle(ppBL.getPropertyTitle(valuePropertyName));
			// Removes the area and line chart categories so that they are not offered.
			wizard.removeChartCategory("areacharts"); //$NON-NLS-1$
			wizard.removeChartCategory("linecharts"); //$NON-NLS-1$
			
			WSChartOptimizer<PrehledPolozekFaktur> helper =
					new WSChartOptimizer<PrehledPolozekFaktur>();
			// Reads every row and reduces it to items that pair the grouping property with
			// sumObchodniRozpeti, exposed to the wizard as the "row" and "value" fields.
			List<PrehledPolozekFaktur> data = ppBL.readAll();
			List<WSChartOptimizer.DefaultChartItem> chartData =
					helper.reduceDim1Items(data, categoryPropertyName, valuePropertyName, getBundle());
			wizard.setChartData(chartData, "row", "value"); //$NON-NLS-1$ //$NON-NLS-2$

			wizard.showForm();
			if (wizard.isAccepted()) {
				WSChartWizard.ChartItem chartItem = wizard.getSelectedChartItem();
				JFreeChart chart = wizard.createChart(chartItem);
				
				// The report gets an empty row list; its only content is the chart image passed as
				// a parameter.
				List<PrehledPolozekFaktur> dummyItems = new ArrayList<PrehledPolozekFaktur>();

				List<WSReportDescriptor> reporty = new ArrayList<WSReportDescriptor>();
				String reportPath = "/resources/wsreports/_globalreports/chart-landscape.jasper";			 //$NON-NLS-1$
				reporty.add(new WSReportDescriptor(reportPath, null, "N", false, false)); //$NON-NLS-1$
				WSReportChooser<PrehledPolozekFaktur> vypis = new UctoReportChooser<PrehledPolozekFaktur>(ppBL, getGui(), this, dummyItems, reporty, "chart-landscape.jasper"); //$NON-NLS-1$
				
				Map<String, Object> parameters = vypis.getReportBL().getParameters();
				// Renders the chart at 900 by 650 pixels into the "_CHART_IMAGE" report parameter.
				parameters.put("_CHART_IMAGE", chart.createBufferedImage(900, 650)); //$NON-NLS-1$
				vypis.setTitle(null);
				vypis.showReport();
			}
		} catch (WSDaoException ex) {
			String errMsg = getMessage("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
			WSHlaseni.showError(this, errMsg, ex);
		}
	}
}
