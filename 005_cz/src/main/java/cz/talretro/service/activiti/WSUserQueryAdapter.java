/*
 * Adapts Activiti's UserQuery to the application's Uzivatel value objects. Each criterion method
 * adds a WSFilters filter, or sets an ordering, on state inherited from WSQueryAdapter and returns
 * this, so calls can be chained. fromVO wraps a Uzivatel in an Activiti User view that reads and
 * writes the value object's fields directly. memberOfGroup and potentialStarter first run a query
 * in the current Hibernate session to collect the matching users, then turn the result into a
 * filter on id or code. DAO failures in those two methods are rethrown unchecked.
 */
package cz.talretro.service.activiti;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.w.ActClenstvi;
import cz.talretro.vo.w.ActSkupina;
import cz.talretro.vo.w.Uzivatel;

import java.util.Collection;
import java.util.List;

import org.activiti.engine.identity.User;
import org.activiti.engine.identity.UserQuery;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.hibernate.type.StandardBasicTypes;

public class WSUserQueryAdapter extends WSQueryAdapter<UserQuery, User, Uzivatel> implements UserQuery {

    public WSUserQueryAdapter(WSValueObjectBL<Uzivatel> bl) {
        super(bl);
    }

    @Override
    public User fromVO(final Uzivatel vo) {
        // The anonymous User keeps the vo reference, so its setters change that same object. The
        // Activiti id maps to kod, not to the numeric id property.
        return new User() {
            @Override
            public String getId() {
                return vo.getKod();
            }

            @Override
            public void setId(String id) {
                vo.setKod(id);
            }

            @Override
            public String getFirstName() {
                return vo.getJmeno();
            }

            @Override
            public void setFirstName(String firstName) {
                vo.setJmeno(firstName);
            }

            @Override
            public void setLastName(String lastName) {
                vo.setPrijmeni(lastName);
            }

            @Override
            public String getLastName() {
                return vo.getPrijmeni();
            }

            @Override
            public void setEmail(String email) {
                vo.setEmail(email);
            }

            @Override
            public String getEmail() {
                return vo.getEmail();
            }

            @Override
            public String getPassword() {
                // The password is never exposed: the getter returns an empty string and
                // setPassword ignores its argument.
                return "";
            }

            @Override
            public void setPassword(String password) {

            }

            @Override
            public boolean isPictureSet() {
                // Pictures are not supported, so this always reports false.
                return false;
            }
        };
    }

    @Override
    public UserQuery userId(String id) {
        // Activiti user ids are matched against kod, the same field getId returns.
        addFilter(WSFilters.eq("kod", id));
        return this;
    }

    @Override
    public UserQuery userFirstName(String firstName) {
        addFilter(WSFilters.eq("jmeno", firstName));
        return this;
    }

    @Override
    public UserQuery userFirstNameLike(String firstNameLike) {
        // The Like variants use WSFilters.contains instead of the exact eq used by the plain
        // variants.
        addFilter(WSFilters.contains("jmeno", firstNameLike));
        return this;
    }

    @Override
    public UserQuery userLastName(String lastName) {
        addFilter(WSFilters.eq("prijmeni", lastName));
        return this;
    }

    @Override
    public UserQuery userLastNameLike(String lastNameLike) {
        addFilter(WSFilters.contains("prijmeni", lastNameLike));
        return this;
    }

    @Override
    public UserQuery userFullNameLike(String fullNameLike) {
        // A user matches when either the first name or the last name contains the text. The text
        // is not matched against the two names joined together.
        addFilter(WSFilters.or(WSFilters.contains("jmeno", fullNameLike), WSFilters.contains("prijmeni", fullNameLike)));
        return this;
    }

    @Override
    public UserQuery userEmail(String email) {
        addFilter(WSFilters.eq("email", email));
        return this;
    }

    @Override
    public UserQuery userEmailLike(String emailLike) {
        addFilter(WSFilters.contains("email", emailLike));
        return this;
    }

    @Override
    public UserQuery memberOfGroup(String groupId) {
        try {
            // business logic for ActSkupina value objects
            WSValueObjectBL<ActSkupina> bl2 = bl.getVoBL(UctoFormConstants.ACT_SKUPINY_ID);
            // The Activiti group id is looked up as the group's code.
            ActSkupina skupina = bl2.findByCode(groupId);
            if (skupina == null) {
                // id -2 matches no user, so the query yields nothing
                addFilter(WSFilters.eq("id", -2));
            } else {
                // Membership rows link groups to users, so selecting C.uzivatel returns the
                // members of the given group.
                String hql = "select C.uzivatel from " + ActClenstvi.class.getName() + " C where C.actSkupina = :skupina";
                Query<Uzivatel> query = bl.getDao().currentSession().createQuery(hql, Uzivatel.class).setParameter("skupina", skupina);
                Collection<Uzivatel> u = query.list();
                // A group with no members is handled the same way as a group that does not exist.
                if(u.isEmpty()) {
                    addFilter(WSFilters.eq("id", -2));
                } else {
                    addFilter(WSFilters.in("id", u));
                }
            }
        } catch (WSDaoException e) {
            // UserQuery methods declare no checked exceptions, so the DAO exception is wrapped.
            throw new RuntimeException(e);
        }
        return this;
    }

    @Override
    public UserQuery potentialStarter(String procDefId) {
        try {
            // Reads Activiti's identity-link table directly in the current session. USER_ID_ is
            // read as a string so the values compare against the user code (kod).
            NativeQuery q = bl.getDao().currentSession().createNativeQuery("select USER_ID_ from ACT_RU_IDENTITYLINK where PROC_DEF_ID_ = :procDefId");
            q.addScalar("USER_ID_", StandardBasicTypes.STRING);
            q.setParameter("procDefId", procDefId);
            List<String> ids = q.list();
            // If no identity link names this process definition, the same never-matching id filter
            // is added.
            if(ids.isEmpty()) {
                addFilter(WSFilters.eq("id", -2));
            } else {
                // Identity-link user ids are compared with kod, consistent with how fromVO exposes
                // the user id.
                addFilter(WSFilters.in("kod", ids));
            }
        } catch (WSDaoException e) {
            throw new RuntimeException(e);
        }

        return this;
    }

    @Override
    public UserQuery orderByUserId() {
        // This sorts by the numeric id property, while userId filters on kod.
        setOrderBy("id");
        return this;
    }

    @Override
    public UserQuery orderByUserFirstName() {
        setOrderBy("jmeno");
        return this;
    }

    @Override
    public UserQuery orderByUserLastName() {
        setOrderBy("prijmeni");
        return this;
    }

    @Override
    public UserQuery orderByUserEmail() {
        setOrderBy("email");
        return this;
    }

    /**
     * Despite the group names, these extra filters apply to properties of the user entity itself:
     * groupId filters id and groupName filters kod.
     */
    public WSUserQueryAdapter groupId(String groupId) {
        addFilter(WSFilters.eq("id", groupId));
        return this;
    }

    public WSUserQueryAdapter groupName(String groupName) {
        addFilter(WSFilters.eq("kod", groupName));
        return this;
    }

    public WSUserQueryAdapter groupNameLike(String groupNameLike) {
        addFilter(WSFilters.contains("kod", groupNameLike));
        return this;
    }

    public WSUserQueryAdapter groupType(String groupType) {
        // The group type is matched with contains on typRoleK, not with equality.
        addFilter(WSFilters.contains("typRoleK", groupType));
        return this;
    }


}
