/*
 * Collects AccessCompanyInfo entries, serialised as repeated company elements. The list starts
 * empty and grows through add; getCompany returns that same list, so changes made through it also
 * affect isEmpty.
 */
package cz.talretro.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Seznam firem ke kterym ma uzivatel pristup
 */
@XmlRootElement
public class UserCompanyAccessList implements Serializable {

    private final List<AccessCompanyInfo> company = new ArrayList<>();

    @XmlElement(name = "company")
    public List<AccessCompanyInfo> getCompany() {
        return company;
    }

    public void add(AccessCompanyInfo cmp) {
        company.add(cmp);
    }

    public boolean isEmpty() {
        return company.isEmpty();
    }
}
