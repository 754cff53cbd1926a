package info.lorberel.pt;

public final class R {
    public static final class attr {
    }
    public static final class array {
        public static final int langIDs=0x7f060000;
        public static final int langNames=0x7f060001;
        public static final int tempUnitNames=0x7f060003;
        public static final int tempUnits=0x7f060002;
    }
    public static final class drawable {
        public static final int bubble_lt=0x7f020000;
        public static final int bubble_rt=0x7f020001;
        public static final int dropdown=0x7f020002;
        public static final int icon=0x7f020003;
    }
    public static final class id {
        public static final int btMenu=0x7f0a0005;
        public static final int bubble1=0x7f0a0006;
        public static final int bubble2=0x7f0a0007;
        public static final int bubble3=0x7f0a0008;
        public static final int bubble4=0x7f0a0009;
        public static final int bubble5=0x7f0a000a;
        public static final int bubble6=0x7f0a000b;
        public static final int bubble7=0x7f0a000c;
        public static final int bubble8=0x7f0a000d;
        public static final int menu_about=0x7f0a0012;
        public static final int menu_donate=0x7f0a0013;
        public static final int menu_info=0x7f0a0014;
        public static final int menu_property=0x7f0a000f;
        public static final int menu_settings=0x7f0a0011;
        public static final int menu_topics=0x7f0a0010;
        public static final int ptview=0x7f0a0000;
        public static final int spinner_dataCat=0x7f0a0002;
        public static final int spinner_dataCat2=0x7f0a0003;
        public static final int spinner_dataCat3=0x7f0a0004;
        public static final int toolbar=0x7f0a0001;
        public static final int webview=0x7f0a000e;
    }
    public static final class layout {
        public static final int activity_pt=0x7f030000;
        public static final int activity_wv=0x7f030001;
        public static final int textview_s=0x7f030002;
    }
    public static final class menu {
        public static final int common=0x7f090000;
        public static final int pt=0x7f090001;
        public static final int web=0x7f090002;
    }
    public static final class raw {
        public static final int a1_001_00=0x7f050000;
        public static final int a1_001_03=0x7f050001;
        public static final int a1_002_00=0x7f050002;
        public static final int a1_002_03=0x7f050003;
        public static final int a1_003_00=0x7f050004;
        public static final int a1_003_03=0x7f050005;
        public static final int a1_004_00=0x7f050006;
        public static final int a1_004_03=0x7f050007;
        public static final int a1_005_03=0x7f050008;
        public static final int a1_006_00=0x7f050009;
        public static final int a1_006_03=0x7f05000a;
        public static final int a1_007_00=0x7f05000b;
        public static final int a1_007_03=0x7f05000c;
        public static final int a1_008_00=0x7f05000d;
        public static final int a1_008_03=0x7f05000e;
        public static final int a1_009_03=0x7f05000f;
        public static final int a1_015_00=0x7f050010;
        public static final int a1_026_03=0x7f050011;
        public static final int a1_029_00=0x7f050012;
        public static final int a1_030_00=0x7f050013;
        public static final int about=0x7f050014;
        public static final int about_en=0x7f050015;
        public static final int bond_energy=0x7f050016;
        public static final int bond_zh=0x7f050017;
        public static final int cotton_energy_level_diagram=0x7f050018;
        public static final int donate=0x7f050019;
        public static final int electrode_acidic=0x7f05001a;
        public static final int energy_lattice=0x7f05001b;
        public static final int hsab=0x7f05001c;
        public static final int hydration=0x7f05001d;
        public static final int intro_en=0x7f05001e;
        public static final int intro_zh=0x7f05001f;
        public static final int ion_radii=0x7f050020;
        public static final int ionization_energies=0x7f050021;
        public static final int isotopes=0x7f050022;
        public static final int isotopes_des=0x7f050023;
        public static final int latin=0x7f050024;
        public static final int lattice=0x7f050025;
        public static final int melt=0x7f050026;
        public static final int melt_zh=0x7f050027;
        public static final int radii_cation_anion=0x7f050028;
        public static final int reactivity_zh=0x7f050029;
        public static final int solubility=0x7f05002a;
        public static final int solubility_product_constants=0x7f05002b;
        public static final int solubility_zh=0x7f05002c;
        public static final int t0_006_03=0x7f05002d;
        public static final int t1_001_00=0x7f05002e;
        public static final int t1_001_03=0x7f05002f;
        public static final int t1_002_00=0x7f050030;
        public static final int t1_002_03=0x7f050031;
        public static final int t1_003_00=0x7f050032;
        public static final int t1_003_03=0x7f050033;
        public static final int t1_004_00=0x7f050034;
        public static final int t1_004_03=0x7f050035;
        public static final int t1_005_00=0x7f050036;
        public static final int t1_005_01=0x7f050037;
        public static final int t1_005_03=0x7f050038;
        public static final int t1_006_03=0x7f050039;
        public static final int t1_007_00=0x7f05003a;
        public static final int t1_007_03=0x7f05003b;
        public static final int t1_008_03=0x7f05003c;
        public static final int t1_009_03=0x7f05003d;
        public static final int t1_026_03=0x7f05003e;
        public static final int topics_zh=0x7f05003f;
    }
    public static final class string {
        public static final int S_search=0x7f07000e;
        public static final int app_name=0x7f070000;
        public static final int menuAbout=0x7f070004;
        public static final int menuInfo=0x7f070001;
        public static final int menuProperty=0x7f070002;
        public static final int menuTopics=0x7f070003;
        public static final int prefCatAdv=0x7f070009;
        public static final int prefDonation=0x7f07000c;
        public static final int prefPhone=0x7f07000a;
        public static final int prefSummaryTemp=0x7f070007;
        public static final int prefTitleLang=0x7f070008;
        public static final int prefTitleTemp=0x7f070006;
        public static final int summary_prefDonation=0x7f07000d;
        public static final int summary_prefPhone=0x7f07000b;
        public static final int titleSettings=0x7f070005;
    }
    public static final class style {
        public static final int LightTheme=0x7f080000;
        public static final int spinnerItemStyle=0x7f080001;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
