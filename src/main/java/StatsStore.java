/*
 * Keeps eight long counters in a record store as records 1 to 8, one decimal string per record.
 * open must run before load, save or reset, and it creates and seeds the store when it does not
 * exist yet. load fills the shared values array, save writes a given array back and reset blanks
 * all eight records. Most errors are swallowed.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class StatsStore
{

    private RecordStore store = null;
    public long[] values = null;

    public StatsStore()
    {
        this.values = new long[8];
    }

    public void open()
    {
        try
        {
            // Opening without create fails when the store is missing. The fallback then creates it
            // and adds eight records holding the current values, which are zeros on a new object;
            // a new store numbers these records 1 to 8.
            this.store = RecordStore.openRecordStore ("BushStatistic1", false);
        }
        catch (Exception e)
        {
            try
            {
                this.store = RecordStore.openRecordStore ("BushStatistic1", true);

                for (int i = 0; i < 8; ++i)
                {

                    String data = "" + this.values[i];
                    byte[] bytes = data.getBytes();

                    this.store.addRecord (bytes, 0, bytes.length);

                }
            }
            catch (Exception e1)
            {
            }
        }
    }

    public long[] load()
    {
        String str = "";
        try
        {
            if (this.store.getNumRecords() <= 0)
            {
                // Returns null for an empty store; otherwise the values field itself is returned,
                // not a copy.
                return null;
            }

            for (int i = 1; i <= 8; i++)
            {
                try
                {
                    str = new String (this.store.getRecord (i));
                    // Parsed as an int, so a stored value outside int range, or an empty record,
                    // reads back as 0.
                    this.values[i - 1] = Integer.parseInt (str);
                }
                catch (Exception e)
                {
                    this.values[i - 1] = 0;
                }
            }
        }
        catch (Exception e)
        {
        }
        return this.values;
    }

    public long[] save (long[] val)
    {
        try
        {

            int i = 0;

            // A record whose setRecord fails is skipped, so a missing, closed or full store ends the
            // loop too.
            while (i != 8)
            {

                String data = "" + val[i];
                byte[] bytes = data.getBytes();

                try
                {
                    this.store.setRecord (i + 1, bytes, 0, bytes.length);
                }
                catch (Exception e)
                {
                }
                ++i;
            }
        }
        catch (Exception e)
        {
        }
        // Returns the values field, which this method does not change.
        return values;
    }

    public void reset()
    {
        try
        {
            if (this.store.getNumRecords() > 0)
            {
                for (int i = 0; i < 8; ++i)
                {
                    try
                    {
                        // A length of 0 stores an empty record, which load then turns into 0.
                        this.store.setRecord (i + 1, "0".getBytes(), 0, 0);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    public void close()
    {
        try
        {
            this.store.closeRecordStore();
        }
        catch (RecordStoreException e)
        {
        }
    }
}
