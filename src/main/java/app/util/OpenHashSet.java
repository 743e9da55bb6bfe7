package app.util;

//Egy Open Addressing hash halmaz.
//Open addressing: a cím (kulcs) alapján egy esetlegesen foglalt memória címre nem új láncszemet
//hoz létre, hanem megvizsgálja a következőt, egészen amíg üres elemet talál.

public final class OpenHashSet<T> {

    //A halmaz elemei
    public T[] table;
    //A halmaz elemeinek aktuális száma
    public int size;
    //Index maszk: a tábla hossza mínusz egy (a hossz mindig kettő hatványa)
    public int mask;
    //Az elemszám, amelynél a tábla méretét meg kell duplázni
    public int threshold;

    //Alapértelemezett konstruktor
    public OpenHashSet() {
        //A kezdeti kapacitás: a 15-nél nagyobb legkisebb kettő hatvány (16)
        byte aValue = 16-1;
        // numberOfLeadingZeros(15) is 28, so the shift is 4, the length 16, the mask 15 and the
        // threshold 12.
        int bitShiftSize = 32-Integer.numberOfLeadingZeros(aValue);
        int maxValue = 0x01 << bitShiftSize;
        mask = maxValue-1;
        //Telítettségi tényező
        float loadFactor = 0.75f;
        threshold = (int)(maxValue*loadFactor);
        final Object[] tempObject = new Object[maxValue];
        T[] tempTypedElements = (T[])tempObject;
        table = tempTypedElements;
        size = 0;
    }

    //Egy új elem hozzáadása a halmazhoz
    //Visszatérési érték: false, ha az elem már benne volt a halmazban
    public final boolean add(final T element) {
        final T[] tempTable = table;
        final int tempMask = mask;
        //Számítsd ki az elem kiindulási indexét
        final int value = element.hashCode();
        final int current = hash(value);
        int hash_code = current & tempMask;
        final T currentOne = tempTable[hash_code];
        if (currentOne != null) {
            //Duplikátumot nem tárolunk
            if (currentOne.equals(element)) {
                return false;
            }
            //Lépj tovább a következő helyre, amíg üres helyet nem találsz
            while (true) {
                // Linear probing wraps around through the mask. The table never fills up, because
                // it grows at three quarters.
                hash_code = (hash_code+1) & tempMask;
                final T value2 = tempTable[hash_code];
                if (value2 == null) {
                    break;
                }
                if (value2.equals(element)) {
                    return false;
                }
            }
        }
        //Tárold el az elemet az üres helyen
        tempTable[hash_code] = element;
        // Only a newly stored element increases the size, since duplicates have already returned
        // false.
        int tempSize = size+1;
        size = tempSize;
        //Ha az elemszám elérte a határt, duplázd meg a táblát
        if (tempSize >= threshold) {
            //Rehash
            final T[] tempTable2 = table;
            {
                int tempInt = tempTable2.length*2;
                final Object[] tempArray = new Object[tempInt];
                final T[] newTable = (T[])tempArray;
                final int newMask = tempInt-1;
                //Az összes elemet helyezzük át a hosszabb táblába, hátulról haladva
                int ii = tempTable2.length;
                while (true) {
                    // The loop runs once per stored element, so it stops as soon as all of them
                    // have been moved, without scanning the leading empty slots.
                    final int tempSize2 = tempSize-1;
                    if (tempSize == 0) {
                        break;
                    }
                    //Keresd meg az előző nem üres helyet
                    do {
                        --ii;
                    }
                    while (tempTable2[ii] == null);
                    final int valueHash2 = tempTable2[ii].hashCode();
                    final int valueHash3 = hash(valueHash2);
                    // Positions are recomputed with the new mask, because an element's home slot
                    // depends on the table length.
                    int mediumValue = valueHash3&newMask;
                    //Foglalt hely esetén lépj tovább a következő üres helyig
                    if (newTable[mediumValue] != null) {
                        while (true) {
                            mediumValue = (mediumValue+1)&newMask;
                            if (newTable[mediumValue] == null) {
                                break;
                            }
                        }
                    }
                    newTable[mediumValue] = tempTable2[ii];
                    tempSize = tempSize2;
                }
                mask = newMask;
                threshold = (int)(tempInt*0.75f);
                table = newTable;
            }
            return true;
        }
        return true;
    }

    //Hash keverés: szorzás egy állandóval, majd a felső bitek bekeverése az alsókba
    public static int hash(int code) {
        // Multiplying spreads the hash code across the bits. XOR-ing the high half into the low
        // half matters because only the low bits survive the mask.
        int h = code*-1640531527;
        h = h^(h >>> 16);
        return h;
    }

    //Törli az adott indexű elemet, és visszahúzza mögüle azokat az elemeket,
    //amelyek a próbálási sor megszakadása miatt különben elérhetetlenné válnának
    public final boolean removeAt(int index, T[] elements, int indexMask) {
        int next = index;
        while (true) {
            next = (next+1) & indexMask;
            final T item2 = elements[next];
            if (item2 == null) {
                break;
            }
            //Az elem eredeti (kiindulási) indexe
            final int tempHash = hash(item2.hashCode());
            // This is the slot where probing for this element begins.
            final int home = tempHash&indexMask;
            // The two branches handle a probe run that does or does not wrap past the end of the
            // array.
            if (index <= next) {
                // An element is moved back only if its home is not cyclically within (index,
                // next]. Otherwise the gap would not break its probe path.
                if (!(index >= home || home > next)) {
                    continue;
                }
            } else {
                if (!(index >= home && home > next)) {
                    continue;
                }
            }

            // Moving the element back fills the gap, and the new gap at next is then checked in
            // turn.
            elements[index] = item2;
            index = next;
        }
        // The last gap left behind is cleared, and size drops by exactly one.
        elements[index] = null;
        final int size_ = size;
        size = size_-1;
        return true;
    }
}
