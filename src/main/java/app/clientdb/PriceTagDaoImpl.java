package app.clientdb;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class PriceTagDaoImpl extends PriceTagDao {
  private final RoomDatabase __db;

  public PriceTagDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
