/*
 * Mapped superclass for Ciselnik entities bounded by two accounting periods. The periods are
 * stored as lazily loaded many-to-one links to UcetniObdobi. Each setter stores the new period and
 * then passes the old and new values to firePropertyChange under the matching property-name
 * constant.
 */
package cz.talretro.vo;

import cz.talretro.vo.nast.UcetniObdobi;

import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MappedSuperclass
public abstract class ObdCiselnik extends Ciselnik {

	private static final Logger LOG = LoggerFactory.getLogger(ObdCiselnik.class);

	/**
	 * These are the property names passed to firePropertyChange. The _EN variants are not
	 * referenced in this class.
	 */
	public static final String UCET_OBDOBI_OD = "ucetObdobiOd";
	public static final String UCET_OBDOBI_DO = "ucetObdobiDo";
	public static final String UCET_OBDOBI_OD_EN = "accountingPeriodFrom";
	public static final String UCET_OBDOBI_DO_EN = "accountingPeriodTill";
	
	private UcetniObdobi ucetObdobiOd;
	
	private UcetniObdobi ucetObdobiDo;
	
	public ObdCiselnik() {
		super();
	}			

	protected void initDefaults() {
		super.initDefaults();
	}

   /**
    * Joined through column IdUcetObdobiOd and loaded by a separate select when the proxy is first
    * used, not by a join with the owning row.
    */
   @ManyToOne 
   @JoinColumn( name="IdUcetObdobiOd" )
   @Fetch( value = FetchMode.SELECT )
   @LazyToOne( value = LazyToOneOption.PROXY )
   public UcetniObdobi getUcetObdobiOd() {
       return ucetObdobiOd;
   }

   public void setUcetObdobiOd( UcetniObdobi ucetObdobiOd ) {
       // The old value is read before the assignment so that firePropertyChange receives both
       // values.
       UcetniObdobi oldObdobiOd = this. ucetObdobiOd;
       this. ucetObdobiOd = ucetObdobiOd;
       firePropertyChange( UCET_OBDOBI_OD, oldObdobiOd, ucetObdobiOd);
   }

   @ManyToOne 
   @JoinColumn( name="IdUcetObdobiDo" )
   @Fetch( value = FetchMode.SELECT )
   @LazyToOne( value = LazyToOneOption.PROXY )
   public UcetniObdobi getUcetObdobiDo() {
       return ucetObdobiDo;
   }

   public void setUcetObdobiDo( UcetniObdobi ucetObdobiDo ) {
       UcetniObdobi oldObdobiDo = this. ucetObdobiDo;
       this. ucetObdobiDo = ucetObdobiDo;
       firePropertyChange( UCET_OBDOBI_DO, oldObdobiDo, ucetObdobiDo);
   }                    
}
