/*
 * Caches window records (WSOkno) by form code for the logged user and records changed positions
 * and sizes to write back later. getOkno loads the cache lazily for the current user in one query,
 * putOkno updates it in memory, and saveAllChanges writes only the entries marked dirty. Changing
 * the user drops the cache, so the next getOkno reloads it for the new id. Each database access
 * creates its own business object and closes it in a finally block.
 */
package cz.talretro.config;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.impl.WSOknoBLImpl;
import cz.talretro.vo.WSOkno;

import java.awt.Dimension;
import java.util.Map;

public class WSOknoHelper
{
    private Map<String, WSOkno> cacheOken;
    /**
     * Stays -1 until a user is set; records created before then carry this id.
     */
    private int loggedUserId = -1;

    private WSProject project;

    public WSOknoHelper(WSProject project)
    {
        this.project = project;
    }

    private WSOknoBLImpl createOknoBL()
    {
        return (WSOknoBLImpl)WSBLFactory.createBL(WSBaseFormConstants.OKNO_ID, project);
    }

    public int getLoggedUserId()
    {
        return loggedUserId;
    }

    public void setLoggedUserId(int loggedUserId)
    {
        this.loggedUserId = loggedUserId;
        // Cached records belong to the previous user, so they are discarded rather than reused.
        resetLoggedUserChanges();
    }

    protected void resetLoggedUserChanges()
    {
        this.cacheOken = null;
    }

    private void loadAll() throws WSDaoLocalizedException
    {
        WSOknoBLImpl oknoBL = createOknoBL();
        // Closing in finally releases the business object even when the query throws; cacheOken
        // then stays null, so the next getOkno tries again.
        try {
            cacheOken = oknoBL.findAllFor(loggedUserId);
        }
        finally {
            oknoBL.close();
        }
    }

    public WSOkno getOkno(String kodForm) throws WSDaoLocalizedException
    {
        if (cacheOken == null) {
            loadAll();
        }
        return getCachedOkno(kodForm);
    }

    private WSOkno getCachedOkno(String kodForm)
    {
        return cacheOken.get(kodForm);
    }

    /**
     * Needs the cache to have been loaded by getOkno since the user was last set, because it reads
     * and writes cacheOken directly. An unknown form gets a new record; an existing record changes
     * only when a coordinate or dimension differs, so unchanged windows are not marked for saving.
     */
    public void putOkno(String kodForm, double[] location, Dimension size)
    {
        if (location == null) {
            throw new IllegalArgumentException("Param location cannot be null.");
        }
        if (size == null) {
            throw new IllegalArgumentException("Param size cannot be null.");
        }

        // úplně blbá situace
        if (Double.isInfinite(location[0]) || Double.isInfinite(location[1])) {
            // Infinite coordinates leave the cache untouched.
            return;
        }

        boolean isDifferent;
        WSOkno okno = getCachedOkno(kodForm);

        if (okno == null) {
            okno = new WSOkno();
            okno.setKodForm(kodForm);
            okno.setUzivatelId(loggedUserId);
            isDifferent = true;
        }
        else {
            isDifferent = isDifferent(okno, location, size);
        }

        if (isDifferent) {
            if (location != null) {
                okno.setX(location[0]);
                okno.setY(location[1]);
            }
            if (size != null) {
                okno.setSirka(size.width);
                okno.setVyska(size.height);
            }
            okno.setDirty(true);
            cacheOken.put(okno.getKodForm(), okno);
        }
    }

    public void saveAllChanges() throws WSDaoLocalizedException
    {
        if (cacheOken != null) {
            WSOknoBLImpl oknoBL = createOknoBL();
            try {
                for (WSOkno okno : cacheOken.values()) {
                    if (okno.isDirty()) {
                        oknoBL.createOrUpdateOkno(okno);
                    }
                }
            }
            finally {
                oknoBL.close();
            }
        }
    }

    /**
     * Coordinates are compared exactly as doubles, so a move of 0.5 pixels counts as a change.
     */
    private boolean isDifferent(WSOkno okno, double[] location, Dimension size)
    {
        return (okno.getX() != location[0]) || (okno.getY() != location[1]) ||
            (okno.getSirka() != size.width) || (okno.getVyska() != size.height);
    }

}
