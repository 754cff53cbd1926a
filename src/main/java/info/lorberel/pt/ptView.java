/*
 * Draws the periodic table on a canvas and turns touches into scrolling, zooming and element
 * picks. A static initializer places each element at a column and a possibly fractional row once.
 * onDraw, findElementAt and setScale all derive the cell size from contentRect's width divided by
 * COLUMNS, so drawing and hit-testing share one geometry. setScale sizes contentRect, moveContent
 * positions it within the view, and computeScroll feeds moveContent while the Scroller runs. Shown
 * values come from value(), which reads the static catalog and unit settings that ptActivity
 * writes; elementInfo combines them with ptActivity.checkCatalog for the bubbles and the property
 * page.
 */
package info.lorberel.pt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The periodic table: 118 cells in the 18-column layout with the two f-block rows below, each
 * showing the symbol and the values of the three selected catalogs. Catalogs 0 and 1 are the
 * melting and boiling points (kept in kelvin), from stringDataBase on they are strings, from
 * langCatalogBase on the name in each language, and the last entry is the name in the current
 * language. Catalogs above the user level and below maxUserLevel are locked.
 */
public class ptView extends View {
    /**
     * One row per language, with columns in catalog order. value() and elementInfo take row 0's
     * length to find the last entry, "Name", so every row must keep the same length.
     */
    static final String[][] catalogNames = {
            {"Melting point", "Boiling point", "Atomic mass", "Electronegativity", "Electron configuration",
                    "English name", "Chinese name", "Name"},
            {"熔点", "沸点", "原子量", "电负性", "电子排布", "英文名", "中文名", "名称"}};
    /**
     * Catalogs below stringDataBase index floatValues; from stringDataBase on they read
     * stringValues at catalog - stringDataBase, so catalog 5 is stringValues[3] and catalog 6 is
     * stringValues[4].
     */
    static final int stringDataBase = 2, langCatalogBase = 5, defaultCatalog = 2;
    /**
     * maxUserLevel also acts as a catalog position: with the default level, only catalog 4 lies
     * between the two.
     */
    static final int defaultUserLevel = 3, maxUserLevel = 5;
    /**
     * Indexed by tempUnitIndex (0 Celsius, 1 kelvin, 2 Fahrenheit), the same order that value()
     * converts in.
     */
    static final String[] tempUnitLabels = {" (°C)", " (K)", " (°F)"};
    /**
     * Static, so these outlive the activity and are shared by every screen. ptActivity.onResume
     * rewrites all three from the settings, and wvActivity reads languageIndex.
     */
    static int currentUserLevel = defaultUserLevel, languageIndex, tempUnitIndex;
    /**
     * The three spinners' picks, one per value line in each cell. They are static, so they survive
     * activity recreation and tests must reset them.
     */
    static int selectedCatalog = defaultCatalog, selectedCatalog2 = 3, selectedCatalog3 = 7;

    /**
     * Index i holds element i + 1; every catalog array below is looked up with the same index.
     */
    static final String[] symbols = list(
            "H,He,Li,Be,B,C,N,O,F,Ne,Na,Mg,Al,Si,P,S,Cl,Ar,K,Ca,Sc,Ti,V,Cr,Mn,Fe,Co,Ni,Cu,Zn,Ga,Ge,As,Se,"
            + "Br,Kr,Rb,Sr,Y,Zr,Nb,Mo,Tc,Ru,Rh,Pd,Ag,Cd,In,Sn,Sb,Te,I,Xe,Cs,Ba,La,Ce,Pr,Nd,Pm,Sm,Eu,Gd,Tb,"
            + "Dy,Ho,Er,Tm,Yb,Lu,Hf,Ta,W,Re,Os,Ir,Pt,Au,Hg,Tl,Pb,Bi,Po,At,Rn,Fr,Ra,Ac,Th,Pa,U,Np,Pu,Am,Cm,"
            + "Bk,Cf,Es,Fm,Md,No,Lr,Rf,Db,Sg,Bh,Hs,Mt,Ds,Rg,Cn,Nh,Fl,Mc,Lv,Ts,Og");
    /**
     * Two rows, melting point then boiling point, in kelvin. An empty field becomes NaN and is
     * shown as an empty string.
     */
    static final float[][] floatValues = {floats(
            "14.01,,453.65,1560,2349,3823,63.15,54.36,53.53,24.56,370.87,923,933.47,1687,317.3,388.36,"
            + "171.6,83.8,336.53,1115,1814,1941,2183,2180,1519,1811,1768,1728,1357.77,692.68,302.91,1211.4,"
            + "1090,494,265.8,115.79,312.46,1050,1799,2128,2750,2896,2430,2607,2237,1828.05,1234.93,594.22,"
            + "429.75,505.08,903.78,722.66,386.85,161.4,301.59,1000,1193,1068,1208,1297,1315,1345,1099,"
            + "1585,1629,1680,1734,1802,1818,1097,1925,2506,3290,3695,3459,3306,2719,2041.4,1337.33,234.32,"
            + "577,600.61,544.7,527,575,202,300,973,1323,2023,1841,1405.3,917,912.5,1449,1613,1259,1173,"
            + "1133,1800,1100,1100,1900,,,,,,,,,,,,,,,"), floats(
            "20.28,4.22,1603,2742,4200,4098,77.36,90.19,85.03,27.07,1156,1363,2792,3538,550,717.87,"
            + "239.11,87.3,1032,1757,3109,3560,3680,2944,2334,3134,3200,3186,2835,1180,2673,3106,887,958,"
            + "332,119.93,961,1655,3609,4682,5017,4912,4538,4423,3968,3236,2435,1040,2345,2875,1860,1261,"
            + "457.4,165.03,944,2170,3737,3716,3793,3347,3273,2067,1802,3546,3503,2840,2993,3141,2223,1469,"
            + "3675,4876,5731,5828,5869,5285,4701,4098,3129,629.88,1746,2022,1837,1235,610,211.3,950,2010,"
            + "3471,5061,4300,4404,4273,3501,2880,3383,2900,1743,,,,,,,,,,,,,,,,,,,,")};
    /**
     * Rows in catalog order from stringDataBase: atomic mass, electronegativity, electron
     * configuration, English name and Chinese name. Empty fields stay empty strings.
     */
    static final String[][] stringValues = {list(
            "1.008,4.0026,6.94,9.0122,10.81,12.011,14.007,15.999,18.998,20.180,22.990,24.305,26.982,"
            + "28.085,30.974,32.06,35.45,39.948,39.098,40.078,44.956,47.867,50.942,51.996,54.938,55.845,"
            + "58.933,58.693,63.546,65.38,69.723,72.630,74.922,78.971,79.904,83.798,85.468,87.62,88.906,"
            + "91.224,92.906,95.95,[98],101.07,102.91,106.42,107.87,112.41,114.82,118.71,121.76,127.60,"
            + "126.90,131.29,132.91,137.33,138.91,140.12,140.91,144.24,[145],150.36,151.96,157.25,158.93,"
            + "162.50,164.93,167.26,168.93,173.05,174.97,178.49,180.95,183.84,186.21,190.23,192.22,195.08,"
            + "196.97,200.59,204.38,207.2,208.98,[209],[210],[222],[223],[226],[227],232.04,231.04,238.03,"
            + "[237],[244],[243],[247],[247],[251],[252],[257],[258],[259],[266],[267],[268],[269],[270],"
            + "[269],[278],[281],[282],[285],[286],[289],[290],[293],[294],[294]"), list(
            "2.20,,0.98,1.57,2.04,2.55,3.04,3.44,3.98,,0.93,1.31,1.61,1.90,2.19,2.58,3.16,,0.82,1.00,"
            + "1.36,1.54,1.63,1.66,1.55,1.83,1.88,1.91,1.90,1.65,1.81,2.01,2.18,2.55,2.96,3.00,0.82,0.95,"
            + "1.22,1.33,1.6,2.16,1.9,2.2,2.28,2.20,1.93,1.69,1.78,1.96,2.05,2.1,2.66,2.6,0.79,0.89,1.10,"
            + "1.12,1.13,1.14,,1.17,,1.20,,1.22,1.23,1.24,1.25,,1.27,1.3,1.5,2.36,1.9,2.2,2.20,2.28,2.54,"
            + "2.00,1.62,2.33,2.02,2.0,2.2,2.2,0.7,0.9,1.1,1.3,1.5,1.38,1.36,1.28,1.3,1.3,1.3,1.3,1.3,1.3,"
            + "1.3,1.3,1.3,,,,,,,,,,,,,,,"), list(
            "1s1,1s2,[He]2s1,[He]2s2,[He]2s2 2p1,[He]2s2 2p2,[He]2s2 2p3,[He]2s2 2p4,[He]2s2 2p5,"
            + "[He]2s2 2p6,[Ne]3s1,[Ne]3s2,[Ne]3s2 3p1,[Ne]3s2 3p2,[Ne]3s2 3p3,[Ne]3s2 3p4,[Ne]3s2 3p5,"
            + "[Ne]3s2 3p6,[Ar]4s1,[Ar]4s2,[Ar]3d1 4s2,[Ar]3d2 4s2,[Ar]3d3 4s2,[Ar]3d5 4s1,[Ar]3d5 4s2,"
            + "[Ar]3d6 4s2,[Ar]3d7 4s2,[Ar]3d8 4s2,[Ar]3d10 4s1,[Ar]3d10 4s2,[Ar]3d10 4s2 4p1,"
            + "[Ar]3d10 4s2 4p2,[Ar]3d10 4s2 4p3,[Ar]3d10 4s2 4p4,[Ar]3d10 4s2 4p5,[Ar]3d10 4s2 4p6,"
            + "[Kr]5s1,[Kr]5s2,[Kr]4d1 5s2,[Kr]4d2 5s2,[Kr]4d4 5s1,[Kr]4d5 5s1,[Kr]4d5 5s2,[Kr]4d7 5s1,"
            + "[Kr]4d8 5s1,[Kr]4d10,[Kr]4d10 5s1,[Kr]4d10 5s2,[Kr]4d10 5s2 5p1,[Kr]4d10 5s2 5p2,"
            + "[Kr]4d10 5s2 5p3,[Kr]4d10 5s2 5p4,[Kr]4d10 5s2 5p5,[Kr]4d10 5s2 5p6,[Xe]6s1,[Xe]6s2,"
            + "[Xe]5d1 6s2,[Xe]4f1 5d1 6s2,[Xe]4f3 6s2,[Xe]4f4 6s2,[Xe]4f5 6s2,[Xe]4f6 6s2,[Xe]4f7 6s2,"
            + "[Xe]4f7 5d1 6s2,[Xe]4f9 6s2,[Xe]4f10 6s2,[Xe]4f11 6s2,[Xe]4f12 6s2,[Xe]4f13 6s2,"
            + "[Xe]4f14 6s2,[Xe]4f14 5d1 6s2,[Xe]4f14 5d2 6s2,[Xe]4f14 5d3 6s2,[Xe]4f14 5d4 6s2,"
            + "[Xe]4f14 5d5 6s2,[Xe]4f14 5d6 6s2,[Xe]4f14 5d7 6s2,[Xe]4f14 5d9 6s1,[Xe]4f14 5d10 6s1,"
            + "[Xe]4f14 5d10 6s2,[Xe]4f14 5d10 6s2 6p1,[Xe]4f14 5d10 6s2 6p2,[Xe]4f14 5d10 6s2 6p3,"
            + "[Xe]4f14 5d10 6s2 6p4,[Xe]4f14 5d10 6s2 6p5,[Xe]4f14 5d10 6s2 6p6,[Rn]7s1,[Rn]7s2,"
            + "[Rn]6d1 7s2,[Rn]6d2 7s2,[Rn]5f2 6d1 7s2,[Rn]5f3 6d1 7s2,[Rn]5f4 6d1 7s2,[Rn]5f6 7s2,"
            + "[Rn]5f7 7s2,[Rn]5f7 6d1 7s2,[Rn]5f9 7s2,[Rn]5f10 7s2,[Rn]5f11 7s2,[Rn]5f12 7s2,[Rn]5f13 7s2,"
            + "[Rn]5f14 7s2,[Rn]5f14 7s2 7p1,[Rn]5f14 6d2 7s2,[Rn]5f14 6d3 7s2,[Rn]5f14 6d4 7s2,"
            + "[Rn]5f14 6d5 7s2,[Rn]5f14 6d6 7s2,[Rn]5f14 6d7 7s2,[Rn]5f14 6d8 7s2,[Rn]5f14 6d9 7s2,"
            + "[Rn]5f14 6d10 7s2,[Rn]5f14 6d10 7s2 7p1,[Rn]5f14 6d10 7s2 7p2,[Rn]5f14 6d10 7s2 7p3,"
            + "[Rn]5f14 6d10 7s2 7p4,[Rn]5f14 6d10 7s2 7p5,[Rn]5f14 6d10 7s2 7p6"), list(
            "Hydrogen,Helium,Lithium,Beryllium,Boron,Carbon,Nitrogen,Oxygen,Fluorine,Neon,Sodium,"
            + "Magnesium,Aluminium,Silicon,Phosphorus,Sulfur,Chlorine,Argon,Potassium,Calcium,Scandium,"
            + "Titanium,Vanadium,Chromium,Manganese,Iron,Cobalt,Nickel,Copper,Zinc,Gallium,Germanium,"
            + "Arsenic,Selenium,Bromine,Krypton,Rubidium,Strontium,Yttrium,Zirconium,Niobium,Molybdenum,"
            + "Technetium,Ruthenium,Rhodium,Palladium,Silver,Cadmium,Indium,Tin,Antimony,Tellurium,Iodine,"
            + "Xenon,Caesium,Barium,Lanthanum,Cerium,Praseodymium,Neodymium,Promethium,Samarium,Europium,"
            + "Gadolinium,Terbium,Dysprosium,Holmium,Erbium,Thulium,Ytterbium,Lutetium,Hafnium,Tantalum,"
            + "Tungsten,Rhenium,Osmium,Iridium,Platinum,Gold,Mercury,Thallium,Lead,Bismuth,Polonium,"
            + "Astatine,Radon,Francium,Radium,Actinium,Thorium,Protactinium,Uranium,Neptunium,Plutonium,"
            + "Americium,Curium,Berkelium,Californium,Einsteinium,Fermium,Mendelevium,Nobelium,Lawrencium,"
            + "Rutherfordium,Dubnium,Seaborgium,Bohrium,Hassium,Meitnerium,Darmstadtium,Roentgenium,"
            + "Copernicium,Nihonium,Flerovium,Moscovium,Livermorium,Tennessine,Oganesson"), list(
            "氢,氦,锂,铍,硼,碳,氮,氧,氟,氖,钠,镁,铝,硅,磷,硫,氯,氩,钾,钙,钪,钛,钒,铬,锰,铁,钴,镍,铜,锌,镓,锗,砷,硒,溴,氪,铷,锶,钇,锆,铌,钼,锝,钌,铑,钯,"
            + "银,镉,铟,锡,锑,碲,碘,氙,铯,钡,镧,铈,镨,钕,钷,钐,铕,钆,铽,镝,钬,铒,铥,镱,镥,铪,钽,钨,铼,锇,铱,铂,金,汞,铊,铅,铋,钋,砹,氡,钫,镭,锕,钍,镤,铀,"
            + "镎,钚,镅,锔,锫,锎,锿,镄,钔,锘,铹,𬬻,𬭊,𬭳,𬭛,𬭶,鿏,𫟼,𬬭,鿔,鿭,𫓧,镆,𫟷,鿬,鿫")};

    // Column and row of each cell; the f-block rows lie half a row below the main table
    static final int[] cellColumn = new int[symbols.length];
    static final float[] cellRow = new float[symbols.length];
    /**
     * ROWS 9.5 is the bottom edge of the lowest cell: the last f-block row starts at 8.5 and a
     * cell is one row tall, so the table fits when the view holds 18 × 9.5 cells.
     */
    static final int COLUMNS = 18;
    static final float ROWS = 9.5f, MAX_SCALE = 5;
    static {
        // Places element z = i + 1 period by period. z 1 and 2 sit at the two ends of row 0, the
        // two short periods have a ten-column gap after their first two elements, then come the
        // full 18-column periods and finally the 32-element periods.
        for (int i = 0; i < symbols.length; i++) {
            int z = i + 1, k, column;
            float row;
            if (z <= 2) {
                row = 0;
                column = z == 1 ? 0 : 17;
            } else if (z <= 18) {
                // The integer division happens before the result becomes a float, so these rows
                // are whole numbers. Example: z = 5 gives row 1 and k = 2, which jumps past the
                // gap to column 12; z = 11 starts row 2 at column 0.
                row = (z - 3) / 8 + 1;
                k = (z - 3) % 8;
                column = k < 2 ? k : k + 10;
            } else if (z <= 54) {
                // z = 19 gives row 3, column 0; z = 54 gives row 4, column 17.
                row = (z - 19) / 18 + 3;
                column = (z - 19) % 18;
            } else {
                // Within each 32-element period, k 0 and 1 take columns 0 and 1, k 2 to 16 are the
                // fifteen f-block elements, and k 17 to 31 fill columns 3 to 17.
                row = (z - 55) / 32 + 5;
                k = (z - 55) % 32;
                if (k >= 2 && k < 17) {
                    // f-block elements move 2.5 rows down and keep column k, from 2 to 16: z = 57
                    // gives row 7.5, column 2, and z = 89 gives row 8.5.
                    row += 2.5f;
                    column = k;
                } else {
                    // Shifts back over the fifteen f-block entries: z = 72 (k 17) lands in column
                    // 3, and z = 86 (k 31) in column 17.
                    column = k < 2 ? k : k - 14;
                }
            }
            cellColumn[i] = column;
            cellRow[i] = row;
        }
    }

    /**
     * The -1 limit keeps trailing empty fields, so runs of trailing commas still add entries at
     * the positions the commas give. Without it, trailing blanks would be dropped and lookups for
     * the last elements would index past the array end.
     */
    private static String[] list(String items) {
        return items.split(",", -1);
    }

    /**
     * Empty fields become NaN, the marker value() checks for an unknown temperature. Any other
     * field must parse as a float, or class initialization fails.
     */
    private static float[] floats(String items) {
        String[] strings = list(items);
        float[] values = new float[strings.length];
        for (int i = 0; i < strings.length; i++) {
            values[i] = strings[i].isEmpty() ? Float.NaN : Float.parseFloat(strings[i]);
        }
        return values;
    }

    /** The value of catalog for element i as shown: temperatures in the chosen unit, unknown ones empty. */
    static String value(int catalog, int i) {
        // The last catalog, "Name", stands for the name in the current language: with
        // languageIndex 1 it becomes catalog 6, the Chinese name.
        if (catalog == catalogNames[0].length - 1) {
            catalog = langCatalogBase + languageIndex;
        }
        // From here on catalogs are strings shown as stored; catalog 2 reads stringValues[0], the
        // atomic masses.
        if (catalog >= stringDataBase) {
            return stringValues[catalog - stringDataBase][i];
        }
        float kelvin = floatValues[catalog][i];
        if (Float.isNaN(kelvin)) {
            return "";
        }
        // tempUnitIndex 1 keeps kelvin, 2 converts to Fahrenheit, and any other value converts to
        // Celsius. Example: hydrogen melts at 14.01 K, which in Celsius is 14.01 - 273.15 =
        // -259.14, rounded to -259. Its boiling point of 20.28 K in Fahrenheit is 20.28 × 1.8 -
        // 459.67 = -423.17, shown as -423.
        float value = tempUnitIndex == 1 ? kelvin : tempUnitIndex == 2 ? kelvin * 1.8f - 459.67f : kelvin - 273.15f;
        return Long.toString(Math.round(value));
    }

    /** The element's heading, then title and value of each catalog that the user level allows. */
    static List<String> elementInfo(ptView view, int i) {
        List<String> lines = new ArrayList<>();
        // last is the "Name" catalog; the loop stops before it because the heading already shows
        // the name.
        int last = catalogNames[0].length - 1;
        // The view must live inside ptActivity, as this cast assumes. The titles come from the
        // first spinner's adapter, which all three spinners share.
        ptActivity activity = (ptActivity) view.getContext();
        SpinnerCatalogAdapter titles = (SpinnerCatalogAdapter) ptActivity.getSpinner(activity).getAdapter();
        // Example: index 25 gives the heading "26 Fe Iron" in English.
        lines.add((i + 1) + " " + symbols[i] + " " + value(last, i));
        for (int catalog = 0; catalog < last; catalog++) {
            // checkCatalog returns its input unchanged only for unlocked catalogs, so locked ones
            // are left out; at the default level that drops catalog 4. At most 1 + 7 lines result,
            // which fits the eight bubbles.
            if (activity.checkCatalog(catalog) == catalog) {
                lines.add(titles.getText(catalog) + ": " + value(catalog, i));
            }
        }
        return lines;
    }

    public ptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // gestureDetector stands to the left of ||, so both detectors always see every event,
        // whichever one consumes it.
        boolean handled = scaleDetector.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event) || handled;
    }

    @Override
    public void computeScroll() {
        // While the scroller is animating, each frame moves the table to the scroller's position
        // and asks for another frame; moveContent clamps positions beyond the view's range.
        if (scroller.computeScrollOffset()) {
            moveContent(scroller.getCurrX(), scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A 1×1 start rect at 0,0 with focus 0,0 makes setScale's focus term zero, so after a size
        // change the table is resized at the current scale and placed at the top-left corner. The
        // width of 1 also keeps setScale from dividing by zero.
        scaleStartRect.set(0, 0, 1, 1);
        scaleFocus.set(0, 0);
        setScale(this, scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cell size follows the table's current width, so zooming changes the cells and their text
        // sizes together.
        float size = contentRect.width() / (float) COLUMNS;
        // This order is the order of the value lines in each cell, which PtActivityTest.cell
        // relies on.
        int[] catalogs = {selectedCatalog, selectedCatalog2, selectedCatalog3};
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < symbols.length; i++) {
            float left = contentRect.left + cellColumn[i] * size, top = contentRect.top + cellRow[i] * size;
            // One Paint is reused for everything, so its style and color are set again before each
            // fill, outline and text.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == selected ? Color.YELLOW : Color.WHITE);
            canvas.drawRect(left, top, left + size, top + size, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(left, top, left + size, top + size, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextSize(size * 0.34f);
            // The symbol's baseline sits at 40% of the cell height and the three values at 60%,
            // 77% and 94%: four drawText calls per cell in all.
            canvas.drawText(symbols[i], left + size / 2, top + size * 0.4f, paint);
            paint.setTextSize(size * 0.15f);
            for (int line = 0; line < catalogs.length; line++) {
                canvas.drawText(value(catalogs[line], i), left + size / 2, top + size * (0.6f + 0.17f * line), paint);
            }
        }
    }

    /** Hides the bubbles as soon as a drag, fling or pinch begins. */
    void beginGesture() {
        // The pending hide is cancelled first so it cannot fire later, then the hider runs at
        // once.
        ptR.handler.removeCallbacks(bubbleHider);
        bubbleHider.run();
    }

    /** Opens the element's property page, the one that menu Property opens. */
    void onElementLongPressed(int index) {
        List<String> lines = elementInfo(this, index);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset='utf-8'></head><body><h1>");
        html.append(lines.get(0)).append("</h1>");
        for (String line : lines.subList(1, lines.size())) {
            html.append("<p>").append(line).append("</p>");
        }
        html.append("</body></html>");
        // The page travels as a string extra for wvActivity to render.
        getContext().startActivity(new Intent(getContext(), wvActivity.class).putExtra(wvActivity.EXTRA_HTML, html.toString()));
    }

    static Scroller getScroller(ptView view) {
        return view.scroller;
    }

    static Rect getContentRect(ptView view) {
        return view.contentRect;
    }

    static Rect getScaleStartRect(ptView view) {
        return view.scaleStartRect;
    }

    static PointF getScaleFocus(ptView view) {
        return view.scaleFocus;
    }

    static float getScale() {
        return scale;
    }

    /**
     * Sets the scale (1 fits the table to the view) and keeps the point of the table that lay under
     * the focus at the scale start under the focus, within the view's bounds.
     */
    static void setScale(ptView view, float newScale) {
        // Clamped to the range 1 to MAX_SCALE. scale is static, so it is shared by every ptView
        // and outlives the activity.
        scale = Math.max(1, Math.min(MAX_SCALE, newScale));
        // fit is the cell size at scale 1: the largest size that fits both 18 columns across and
        // 9.5 rows down. Example: in an 1800×950 view fit is 100, so at scale 2 the table is
        // 3600×1900.
        float fit = Math.min(view.getWidth() / (float) COLUMNS, view.getHeight() / ROWS);
        int width = Math.round(fit * scale * COLUMNS), height = Math.round(fit * scale * ROWS);
        Rect start = view.scaleStartRect;
        // scaleFocus holds fractions of the view's size; here they become pixels.
        float focusX = view.scaleFocus.x * view.getWidth(), focusY = view.scaleFocus.y * view.getHeight();
        view.contentRect.set(0, 0, width, height);
        // The table point under the focus is scaled by the ratio of the new size to the start size
        // and put back under the focus. Example: start left 0, start width 1800, focus at 900 and
        // new width 3600 give left = 900 - 900 × 3600 / 1800 = -900, so old table point 900, now
        // at 1800, stays under the focus. moveContent then clamps the result.
        view.moveContent(Math.round(focusX - (focusX - start.left) * width / start.width()),
                Math.round(focusY - (focusY - start.top) * height / start.height()));
        ViewCompat.postInvalidateOnAnimation(view);
    }

    /** Moves the table to left, top, kept within the view: a table narrower than the view stays at 0. */
    private void moveContent(int left, int top) {
        // Example: a 3600-wide table in an 1800-wide view can move between -1800 and 0; a
        // 1000-wide one gets min(0, 800) = 0 as its lower bound, which pins it at 0.
        contentRect.offsetTo(Math.max(Math.min(left, 0), Math.min(0, getWidth() - contentRect.width())),
                Math.max(Math.min(top, 0), Math.min(0, getHeight() - contentRect.height())));
    }

    /** The index of the element whose cell holds the point, or -1. */
    static int findElementAt(ptView view, int x, int y) {
        Rect content = view.contentRect;
        // Uses the same geometry as onDraw, so hits match what is drawn. Bounds are half-open, so
        // a point on a shared edge belongs to the cell to its right or below. Gaps return -1, such
        // as the empty columns of rows 1 and 2 or the half row above the f-block.
        float size = content.width() / (float) COLUMNS;
        for (int i = 0; i < symbols.length; i++) {
            float left = content.left + cellColumn[i] * size, top = content.top + cellRow[i] * size;
            if (x >= left && x < left + size && y >= top && y < top + size) {
                return i;
            }
        }
        return -1;
    }

    static void setSelectedElement(ptView view, int index) {
        // Any index is stored as given, including -1 for none; invalidate repaints the yellow
        // highlight.
        view.selected = index;
        view.invalidate();
    }

    /** Fills the bubbles with what elementInfo allows, shows them, and hides them a few seconds later. */
    static void showElementInfo(ptView view, int index) {
        List<String> lines = elementInfo(view, index);
        // Cells in columns 0 to 8 use bubble_lt and cells in columns 9 to 17 use bubble_rt, since
        // COLUMNS / 2 is 9.
        int background = cellColumn[index] < COLUMNS / 2 ? R.drawable.bubble_lt : R.drawable.bubble_rt;
        for (int i = 0; i < view.bubbles.length; i++) {
            // Bubbles beyond the line count are blanked and made invisible, so a shorter list
            // leaves no old text behind.
            view.bubbles[i].setText(i < lines.size() ? lines.get(i) : "");
            view.bubbles[i].setBackgroundResource(background);
            view.bubbles[i].setVisibility(i < lines.size() ? View.VISIBLE : View.INVISIBLE);
        }
        // Removing the callback first restarts the 4000 ms delay instead of stacking hides, so the
        // bubbles stay up 4 s after the latest call.
        ptR.handler.removeCallbacks(view.bubbleHider);
        ptR.handler.postDelayed(view.bubbleHider, 4000);
    }

    static void setActionBarShown(ptView view, int shown) {
        view.actionBarShown = shown;
    }

    /**
     * Shared by all instances (see setScale); tests reset it to 1.
     */
    static float scale = 1;
    /**
     * Filled by ptActivity.onCreate from its eight ids and null until then, so showElementInfo
     * needs onCreate to have run.
     */
    final TextView[] bubbles = new TextView[8];
    /**
     * Index of the highlighted element, or -1 for none; ptActivity's Property item reads it.
     */
    int selected = -1;
    int actionBarShown = 1;
    /**
     * contentRect is the table's rectangle in view pixels, whose left and top are never positive
     * after moveContent. scaleStartRect is the table rectangle that setScale measures the current
     * zoom from.
     */
    private final Rect contentRect = new Rect(), scaleStartRect = new Rect();
    private final PointF scaleFocus = new PointF();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final BubbleHider bubbleHider = new BubbleHider(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
}
