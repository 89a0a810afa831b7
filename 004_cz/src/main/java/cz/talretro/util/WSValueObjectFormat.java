/*
 * Converts between a value object and the text of one display property. Formatting returns that
 * property's toString, or two single-quote characters when the property is null. Parsing takes the
 * whole source as the property value, through getViewPropertyVal, which subclasses can override.
 * It then asks the business-layer object to find the matching value object, so voBL must be set
 * before parsing.
 */
package cz.talretro.util;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSValueObject;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 
 * Třída provádí převod mezi value objektem a řetězcem,
 * kterého je skutečnou hodnotou jedno zobrazovací property tohoto VO.
 */
public class WSValueObjectFormat extends Format {

        private static final Logger LOG = LoggerFactory.getLogger(WSValueObjectFormat.class);

        private String viewPropertyName;  
        private WSValueObjectBL voBL;        
        
        public WSValueObjectFormat(String viewPropertyName, WSValueObjectBL voBL){
                this.viewPropertyName = viewPropertyName;
                this.voBL = voBL;        
        }
                
        public WSValueObjectBL getVoBL() {
                return voBL;
        }

        public void setVoBL(WSValueObjectBL voBL) {
                this.voBL = voBL;
        }
        
        public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
                if (obj == null)
                {
                        LOG.debug("format() - obj == null");
                        // Returns a new buffer and ignores toAppendTo and pos, so nothing is
                        // appended to the caller's buffer.
                        return new StringBuffer();
                }
                else if (!(obj instanceof WSValueObject)) 
                {
                        LOG.debug("format() - !(obj instanceof WSValueObject)");
                        return new StringBuffer();
                }
                
                StringBuffer sb = null;
                Object viewVal = ((WSValueObject)obj).getValue(viewPropertyName);
                
                // A null property gives the two characters '' rather than an empty result.
                if(viewVal != null) 
                        sb = new StringBuffer(viewVal.toString()); 
                else
                        sb = new StringBuffer("''");
                return sb;
        }

        public Object parseObject(String source, ParsePosition pos)
        {
                try {

                    Object viewVal = getViewPropertyVal(source, pos);
                    // Returning here leaves pos unchanged, so Format.parseObject(String) reports a
                    // ParseException.
                    if(viewVal == null) return null;
                    WSValueObject vo = voBL.findByValue(viewPropertyName, viewVal, true);
                    // The whole source is marked as consumed even when findByValue finds no match,
                    // so callers get null instead of a parse error.
                    pos.setIndex(source.length());
                    return vo;

                }
                catch (WSDaoException ex) {
                        // Only the message is logged. The method returns null and pos stays
                        // unchanged.
                        LOG.error(ex.getMessage());
                        return null;
                }
        }
        
        public String getViewPropertyName() 
        {
                return viewPropertyName;
        }

        /** Metoda vrací hodnotu zobrazovaciho pole VO, odvozemou z textoveho retezce. */
        public Object getViewPropertyVal(String source, ParsePosition pos)
        {
                // By default the source text is returned unchanged, so a null source makes
                // parseObject return null.
                return source;
        }

}
