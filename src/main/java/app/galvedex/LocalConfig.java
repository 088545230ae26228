/*
 * Persists a small device configuration, a chip type code and a card model code, as one serialized
 * object in the app's private file storage. load reads it through ClassOverrideObjectInputStream,
 * so a stream that names the class by the fully qualified name given there still deserializes as
 * this class. save overwrites the file and logs errors instead of throwing them. Check exists
 * first, because load on a missing file throws FileNotFoundException. Codes are stored as ints and
 * converted through ChipType and Card.Model on each get.
 */
package app.galvedex;

import android.content.Context;


import v4.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class LocalConfig implements Serializable {

    /**
     * Defaults to 0, which ChipType.fromCode maps to Unknown.
     */
    private int chipType = 0;
    private int cardModel;

    private static final String CONFIG_FILENAME = "LocalValsatraConfig";

    public static boolean exists(Context context) {
        File file = context.getFileStreamPath(CONFIG_FILENAME);
        return (file != null && file.exists());
    }

    public static LocalConfig load(final Context context) throws IOException, ClassNotFoundException {
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(CONFIG_FILENAME);
            ObjectInputStream is = new ClassOverrideObjectInputStream(fis, LocalConfig.class,"es.valsatra.clients.ctb.scr.barikscrlib.LocalConfig");
            // Read and deserialization errors reach the caller; only a failure to close the file
            // is caught and logged.
            return (LocalConfig) is.readObject();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    Logger.logException(e, String.format("Error loading local config file %s", CONFIG_FILENAME));
                }
            }
        }
    }

    public ChipType getChipType() {
        // A stored code with no ChipType, for example one written as an unknown number, makes this
        // throw IllegalArgumentException.
        return ChipType.fromCode(chipType);
    }

    public Card.Model getCardModel() {
        return Card.Model.fromCode(cardModel);
    }

    public void save(final Context context) {
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(CONFIG_FILENAME, Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            // Closing the ObjectOutputStream flushes its buffer into the file and closes fos as
            // well, so the close in finally acts on an already closed stream.
            os.writeObject(this);
            os.close();
        }
        catch(Exception e) {
            Logger.logException(e, String.format("Error saving local config file %s", CONFIG_FILENAME));
        }
        finally {
            if(fos!=null)
                try {
                    fos.close();
                }
                catch(Exception e) {
                    Logger.logException(e, String.format("Error saving local config file %s", CONFIG_FILENAME));
                }
        }
    }

    public void setChipType(ChipType chipType) {
        this.chipType = chipType.getCode();
    }

    public void setCardModel(Card.Model model) {
        this.cardModel = model.getCode();
    }
}
