package com.base.TheJeep;

import animation.Ani;
import key.MyButton;
import sprite.Role;
import util.Graphics;
import util.Image;
import util.Tools;
import util.TypeWriter;

public class GameUI
{

    static Image imgUI_baoshi = null;
    static Image imgUI_jinbi = null;
    public static Image imgUI_shuzi[] = null;

    public static MyButton button_menu_newgame = null;
    public static MyButton button_menu_factory = null;
    public static MyButton button_menu_success = null;
    public static MyButton button_menu_shop = null;
    public static MyButton button_menu_exit = null;
    public static MyButton button_menu_ahms = null;
    public static MyButton button_menu_ban = null;
    public static MyButton button_menu_about = null;
    public static MyButton button_menu_help = null;
    public static MyButton button_menu_music = null;
    public static MyButton button_return = null;

    public static Ani jeepAni = null;
    public static Ani tankAni = null;
    public static Ani jeep_bingo = null;
    public static Ani armoredcarAni = null;
    public static Ani armoredcar_bingo = null;
    public static Ani tank_bingo = null;
    public static Ani hero_armoredcar_gun = null;

    public static Image imgUI_kuang_43 = null;
    public static Image imgUI_kuang_44 = null;
    public static Image imgUI_kuang_45 = null;

    public static Image imgUI_Mission[] = null;
    //myHome
    public static Image imgUI_girl = null;
    public static Image imgUI_biaoti_08 = null;
    public static Image imgUI_kuang_91 = null;
    public static Image imgUI_kuang_92 = null;
    public static Image imgUI_kuang_93 = null;
    public static Image imgUI_kuang_94 = null;
    public static Image imgUI_kuang_95 = null;
    public static Image imgUI_kuang_96 = null;
    public static Image imgUI_kuang_97 = null;
    public static Image imgUI_kuang_98 = null;
    public static MyButton button_myHome_TankFactory = null;
    public static MyButton button_myHome_Shop = null;
    public static MyButton button_myHome_BuyProps = null;
    public static MyButton button_myHome_goNext = null;

    private static Ani effect_shield;
    private static Image imgUI_biaoti_09;
    private static Image imgUI_kuang_31;
    private static Image imgUI_kuang_32;
    private static Image imgUI_kuang_47;
    private static Image imgUI_kuang_48;
    private static Image imgUI_kuang_49;
    private static Image imgUI_kuang_50;
    private static Image imgUI_kuang_51;
    private static Image imgUI_kuang_52;
    private static Image imgUI_kuang_53;
    private static Image imgUI_kuang_54;
    private static Image imgUI_kuang_55;
    private static Image imgUI_wenzi_25;
    private static Image imgUI_wenzi_26;
    private static Image imgUI_wenzi_27;
    private static Image imgUI_wenzi_28;
    public static MyButton button_TankFactory_jeep;
    public static MyButton button_TankFactory_tank;
    public static MyButton button_TankFactory_car;
    public static MyButton button_TankFactory_fireUp;
    public static MyButton button_TankFactory_detUp;
    public static MyButton button_TankFactory_open;
    public static int curMenuState = 0;
    public static int count_select = 0;
    public static boolean isAbout = false;
    /**
     * Diamond price to unlock the tank (index 0) and the armored car (index 1), so the index is
     * count_select - 1.
     */
    public static int buyCar[] =
    {
        199, 299
    };
    public static byte setState = 0;
    public static boolean isFirstMyHome[] = new boolean[4];

    /**
     * 加载坦克工厂的资源
     */
    private static void loadTankFactoryRes()
    {
        // Each resource is loaded only while still null, so reopening the screen reuses the static
        // copies instead of reloading them.
        if (imgUI_biaoti_09 == null)
        {
            imgUI_biaoti_09 = Tools.loadImage("/newUi/biaoti_09.png");
        }
        if (imgUI_kuang_31 == null)
        {
            imgUI_kuang_31 = Tools.loadImage("/newUi/kuang_31.png");
        }
        if (imgUI_kuang_32 == null)
        {
            imgUI_kuang_32 = Tools.loadImage("/newUi/kuang_32.png");
        }
        if (imgUI_kuang_47 == null)
        {
            imgUI_kuang_47 = Tools.loadImage("/newUi/kuang_47.png");
        }
        if (imgUI_kuang_48 == null)
        {
            imgUI_kuang_48 = Tools.loadImage("/newUi/kuang_48.png");
        }
        if (imgUI_kuang_49 == null)
        {
            imgUI_kuang_49 = Tools.loadImage("/newUi/kuang_49.png");
        }
        if (imgUI_kuang_50 == null)
        {
            imgUI_kuang_50 = Tools.loadImage("/newUi/kuang_50.png");
        }
        if (imgUI_kuang_51 == null)
        {
            imgUI_kuang_51 = Tools.loadImage("/newUi/kuang_51.png");
        }
        if (imgUI_kuang_52 == null)
        {
            imgUI_kuang_52 = Tools.loadImage("/newUi/kuang_52.png");
        }
        if (imgUI_kuang_53 == null)
        {
            imgUI_kuang_53 = Tools.loadImage("/newUi/kuang_53.png");
        }
        if (imgUI_kuang_54 == null)
        {
            imgUI_kuang_54 = Tools.loadImage("/newUi/kuang_54.png");
        }
        if (imgUI_kuang_55 == null)
        {
            imgUI_kuang_55 = Tools.loadImage("/newUi/kuang_55.png");
        }
        if (imgUI_wenzi_25 == null)
        {
            imgUI_wenzi_25 = Tools.loadImage("/newUi/wenzi_25.png");
        }
        if (imgUI_wenzi_26 == null)
        {
            imgUI_wenzi_26 = Tools.loadImage("/newUi/wenzi_26.png");
        }
        if (imgUI_wenzi_27 == null)
        {
            imgUI_wenzi_27 = Tools.loadImage("/newUi/wenzi_27.png");
        }
        if (imgUI_wenzi_28 == null)
        {
            imgUI_wenzi_28 = Tools.loadImage("/newUi/wenzi_28.png");
        }

        if (button_TankFactory_jeep == null)
        {
            // The three vehicle tabs share the size of imgUI_kuang_47 and sit 2 px apart from
            // x=45. Their x values are 45, 45 + w + 2 and 45 + 2 * (w + 2).
            button_TankFactory_jeep = new MyButton(imgUI_kuang_47, imgUI_kuang_50, 45, 130, imgUI_kuang_47.getWidth(), imgUI_kuang_47.getHeight());
        }
        if (button_TankFactory_tank == null)
        {
            button_TankFactory_tank = new MyButton(imgUI_kuang_48, imgUI_kuang_51, imgUI_kuang_47.getWidth() + 45 + 2, 130, imgUI_kuang_47.getWidth(), imgUI_kuang_47.getHeight());
        }
        if (button_TankFactory_car == null)
        {
            button_TankFactory_car = new MyButton(imgUI_kuang_49, imgUI_kuang_52, (imgUI_kuang_47.getWidth() + 2) * 2 + 45, 130, imgUI_kuang_47.getWidth(), imgUI_kuang_47.getHeight());
        }
        if (button_TankFactory_fireUp == null)
        {
            button_TankFactory_fireUp = new MyButton(imgUI_kuang_31, imgUI_kuang_32, 358, 206, imgUI_kuang_31.getWidth(), imgUI_kuang_31.getHeight());
        }
        if (button_TankFactory_detUp == null)
        {
            button_TankFactory_detUp = new MyButton(imgUI_kuang_31, imgUI_kuang_32, 358, 316, imgUI_kuang_31.getWidth(), imgUI_kuang_31.getHeight());
        }
        if (button_TankFactory_open == null)
        {
            // The unlock button uses imgUI_kuang_43, 44 and 45, which this method never loads, so
            // they must already be non-null before the tank factory is first opened.
            button_TankFactory_open = new MyButton(imgUI_kuang_43, imgUI_kuang_44, 258, 429, imgUI_kuang_45.getWidth(), imgUI_kuang_45.getHeight());
        }

        // drawTankFactory indexes this table by row count_select (0 to 2) and parses its cells, so
        // it must be read before the first draw.
        if (CanvasLAN.transformTable == null)
        {
            CanvasLAN.transformTable = Tools.readDateString("systemData/transformTable.dat");
        }
        if (jeepAni == null)
        {
            jeepAni = Ani.createAni("hero_jeep.ani", (byte) 0);
        }
        if (tankAni == null)
        {
            tankAni = Ani.createAni("hero_tank.ani", (byte) 0);
        }
        if (armoredcarAni == null)
        {
            armoredcarAni = Ani.createAni("hero_armoredcar.ani", (byte) 0);
        }
        if (jeep_bingo == null)
        {
            jeep_bingo = Ani.createAni("jeep_bingo.ani", (byte) 0);
        }
        if (tank_bingo == null)
        {
            tank_bingo = Ani.createAni("tank_bingo.ani", (byte) 0);
        }
        if (hero_armoredcar_gun == null)
        {
            hero_armoredcar_gun = Ani.createAni("hero_armoredcar_gun.ani", (byte) 0);
        }
        if (armoredcar_bingo == null)
        {
            armoredcar_bingo = Ani.createAni("armoredcar_bingo.ani", (byte) 0);
        }
        if (effect_shield == null)
        {
            effect_shield = Ani.createAni("effect_shield.ani", (byte) 0);
        }
    }

    /**
     * 初始化坦克工厂的资源
     */
    private static void initTankFactory()
    {
        button_TankFactory_jeep.setButtonState((byte) 1);
        jeepAni.setAniPlay(4, 1, 4, 0);
        tankAni.setAniPlay(8, 1, 8, 0);
        armoredcarAni.setAniPlay(8, 1, 8, 0);
        hero_armoredcar_gun.setAniPlay(0, 1, 0, 0);
        // Each upgrade animation starts on the frame matching that vehicle's current power level,
        // and the shield effect starts on the jeep's shield level.
        jeep_bingo.setAnimation(Role.getPowerTransform(0), 0);
        tank_bingo.setAnimation(Role.getPowerTransform(1), 0);
        armoredcar_bingo.setAnimation(Role.getPowerTransform(2), 0);
        effect_shield.setAnimation(Role.getShieldTransform(0), 0);
    }

    public static void drawPowerUp(Graphics g)
    {
        //  绘制可能存在的升级
        if (Mission.isPowerUp == true)
        {
            // The icon rises as Mission.missionCount grows, starting at y=380.
            g.drawImage(Mission.imgUI_powerUp, 470, 380 - Mission.missionCount, 17);
        }
    }

    /**
     * 绘制坦克工厂画面
     * @param g
     */
    public static void drawTankFactory(Graphics g)
    {
        int i;
        // Every gold icon, price and level slot below is shifted left by this amount. For example,
        // the gold icon lands at wenzi_26 width + 66.
        int tmpX = 20;     //绘制坦克工厂内容的初始x坐标
        drawBackGround(g);
        button_menu_newgame.drawButton(g);
        button_menu_factory.drawButton(g);
        button_menu_exit.drawButton(g);
        button_menu_shop.drawButton(g);
        button_menu_ahms.drawButton(g);
        button_menu_ban.drawButton(g);
        button_menu_about.drawButton(g);
        button_menu_help.drawButton(g);
        button_menu_success.drawButton(g);
        button_menu_music.drawButton(g);
        // The menu buttons are drawn first so the translucent layer dims them behind the factory
        // panel.
        drawAlphaBackGround(g);

        /* 绘制标题 */
        drawMenuTitle(g, imgUI_biaoti_09);


        /* 本界面主体内容 绘制 */
        switch (count_select)
        {
            case 0:
                g.setColor(100, 248, 179, 58);
                break;

            case 1:
                g.setColor(100, 24, 174, 45);
                break;

            case 2:
                g.setColor(100, 6, 207, 237);
                break;
        }
        // The highlight moves 149 px per selected tab, so tab 2 starts at x=338. The fill colour
        // comes from the switch above, and any count_select outside 0 to 2 keeps the previous
        // colour.
        g.fillRoundRect(40 + count_select * 149, 125, 150, 70, 10, 10);

        for (i = 0; i < 2; i++)
        {
            g.fillRoundRect(40, 196 + i * 112, 450, 110, 10, 10);
        }
        g.setColor(0);

        //按钮
        button_TankFactory_jeep.drawButton(g);
        button_TankFactory_tank.drawButton(g);
        button_TankFactory_car.drawButton(g);

        g.drawImage(imgUI_kuang_53, 532, 123, 0);
        g.drawImage(imgUI_wenzi_25, 46, 218, 0);
        g.drawImage(imgUI_wenzi_27, 46, 325, 0);
        g.drawImage(imgUI_wenzi_26, 46, 267, 0);
        g.drawImage(imgUI_wenzi_26, 46, 374, 0);
        g.drawImage(imgUI_wenzi_28, 395, 267, 0);
        g.drawImage(imgUI_wenzi_28, 395, 377, 0);
        g.drawImage(imgUI_jinbi, imgUI_wenzi_26.getWidth() + 66 + 20 - tmpX, 260, 0); //金币
        g.drawImage(imgUI_jinbi, imgUI_wenzi_26.getWidth() + 66 + 20 - tmpX, 367, 0); //金币


        //绘制具体数值
        int tmp = Integer.parseInt(CanvasLAN.transformTable[count_select][Role.getPowerTransform(count_select)]);
        // Shield costs sit four columns after power costs in the same row, so the power level must
        // stay below 4 or it reads a shield price. For example, the tank (row 1) at shield level 2
        // reads transformTable[1][6]. Integer.parseInt throws if that cell is not a plain number.
        int tmp2 = Integer.parseInt(CanvasLAN.transformTable[count_select][Role.getShieldTransform(count_select) + 4]);

        Tools.drawAnyNum(g, imgUI_shuzi, tmp, imgUI_wenzi_26.getWidth() + 66 + 60 - tmpX, 267); //火力升级需要的金币
        Tools.drawAnyNum(g, imgUI_shuzi, tmp2, imgUI_wenzi_26.getWidth() + 66 + 60 - tmpX, 377); //护甲升级需要的金币
        Tools.drawAnyNum(g, imgUI_shuzi, Role.getPowerTransform(count_select), imgUI_wenzi_28.getWidth() + 395 + 10, 267);
        Tools.drawAnyNum(g, imgUI_shuzi, Role.getShieldTransform(count_select), imgUI_wenzi_28.getWidth() + 395 + 10, 377);


        // Three empty slots are drawn first, then one filled slot per level over them. A level
        // above 3 would draw filled slots past the third empty one.
        for (i = 0; i < 3; i++)
        {
            g.drawImage(imgUI_kuang_54, 172 + i * imgUI_kuang_54.getWidth() - tmpX, 218, 0);
            g.drawImage(imgUI_kuang_54, 172 + i * imgUI_kuang_54.getWidth() - tmpX, 325, 0);
        }

        for (i = 0; i < Role.getPowerTransform(count_select); i++)
        {
            g.drawImage(imgUI_kuang_55, 172 + i * imgUI_kuang_54.getWidth() - tmpX, 218, 0);
        }
        for (i = 0; i < Role.getShieldTransform(count_select); i++)
        {
            g.drawImage(imgUI_kuang_55, 172 + i * imgUI_kuang_54.getWidth() - tmpX, 325, 0);
        }


        button_TankFactory_fireUp.drawButton(g);
        button_TankFactory_detUp.drawButton(g);
        button_return.drawButton(g);
        switch (count_select)
        {
            case 0:
                jeep_bingo.drawFrame(g, 620, 392);
                jeepAni.drawFrame(g, 620, 372);
                break;

            case 1:
                // A zero in column 0 marks the tank as locked. Only then are the unlock button and
                // its diamond price (buyCar[0]) shown. The jeep in case 0 has no lock check.
                if (Role.TransformData[1][0] == 0)  //若是未开启
                {
                    //绘制解锁按钮
                    button_TankFactory_open.drawButton(g);

                    //绘制钻石
                    g.drawImage(imgUI_baoshi, 430, 434, 0);
                    //绘制所需钻石数
                    Tools.drawAnyNum(g, imgUI_shuzi, buyCar[0], 473, 446);
                }
                //绘制当前状态
                if (Role.TransformData[1][0] == 0)
                {
                    // While the vehicle is locked, the highlighted frame blinks: it shows for 3 of
                    // every 6 frames of CanvasLAN.count.
                    if (CanvasLAN.count % 6 < 3)
                    {
                        g.drawImage(imgUI_kuang_44, 258, 429, 0);
                    }
                }
                tank_bingo.drawFrame(g, 620, 392);
                tankAni.drawFrame(g, 620, 372);
                break;

            case 2:
                if (Role.TransformData[2][0] == 0) //若未开启
                {
                    //绘制解锁按钮
                    button_TankFactory_open.drawButton(g);
                    //绘制钻石
                    g.drawImage(imgUI_baoshi, 430, 434, 0);
                    //绘制所需钻石数
                    Tools.drawAnyNum(g, imgUI_shuzi, buyCar[1], 473, 446);
                }
                //绘制当前状态
                if (Role.TransformData[2][0] == 0)
                {
                    if (CanvasLAN.count % 6 < 3)
                    {
                        g.drawImage(imgUI_kuang_44, 258, 429, 0);
                    }
                }

                armoredcarAni.drawFrame(g, 620, 372);
                armoredcar_bingo.drawFrame(g, 615, 352);
                hero_armoredcar_gun.drawFrame(g, 620, 352);
                break;
        }


        // Each menu state shows one tip id. States 0 and 8, and any value not listed, show no tip.
        switch (curMenuState)
        {
            case 1:
                GameTip.drawTip(g, (byte) 0);
                break;
            case 2:
                GameTip.drawTip(g, (byte) 7);
                break;
            case 3:
                GameTip.drawTip(g, (byte) 1);
                break;
            case 4:
                GameTip.drawTip(g, (byte) 10);
                break;
            case 5:
                GameTip.drawTip(g, (byte) 15);
                break;
            case 6:
                GameTip.drawTip(g, (byte) 13);
                break;
            case 7:
                GameTip.drawTip(g, (byte) 14);
                break;
            case 9:
                GameTip.drawTip(g, (byte) 6);
                break;
            case 10:
                GameTip.drawTip(g, (byte) 5);
                break;
        }

        // The shield effect is drawn last so it sits over the vehicle and any tip. For the tank
        // and armored car it is raised 5 px.
        if (Role.getShieldTransform(count_select) > 0)
        {
            effect_shield.drawFrame(g, 620, 377 - ((count_select > 0) ? 5 : 0));
        }
    }

    /**
     * 更新坦克工厂画面
     */
    public static void upDataTankFactory()
    {
        switch (count_select)
        {
            case 0:
                jeepAni.setAniPlay(4, 1, 4, 0);
                jeep_bingo.setAnimation(Role.getPowerTransform(count_select), 0);
                break;

            case 1:
                tankAni.setAniPlay(8, 1, 0, 0);
                tank_bingo.setAnimation(Role.getPowerTransform(count_select), 0);
                break;

            case 2:
                armoredcarAni.setAniPlay(8, 1, 0, 0);
                armoredcar_bingo.setAnimation(Role.getPowerTransform(count_select), 0);
                break;
        }

        effect_shield.setAnimation(Role.getShieldTransform(count_select), 0);
    }

    /**
     * 一般逻辑
     */
    public static void logicTankFactory()
    {
        // The menu slide-in animation only plays when the factory was entered from state 4. The
        // settings panel also plays only when a setting is open and the about view is not.
        if (CanvasLAN.getOldGameState() == 4)
        {
            playMenuUi(-86, 2);
            if (setState != 0 && isAbout == false)
            {
                playMenuSetUi(45, 3);
            }
        }

        // Only the selected vehicle's animations advance, and the others keep their frame until
        // selected again.
        switch (count_select)
        {
            case 0:
                jeepAni.upData();
                jeep_bingo.upData();
                break;

            case 1:
                tankAni.upData();
                tank_bingo.upData();
                break;

            case 2:
                armoredcarAni.upData();
                armoredcar_bingo.upData();
                hero_armoredcar_gun.upData();
                break;
        }
        Mission.logicPowerUp();

        effect_shield.upData();
    }

    private static void loadMyHomeRes()
    {
        // The NPC dialog box is set up on each load until isFirstMyHome[3] is set.
        if (!isFirstMyHome[3])
        {

            TypeWriter.getNpcDialogBox().initTypeWriter(16, 3, 10, 20, 0xffffff, 0x263642);
            TypeWriter.getNpcDialogBox().setTypeWriterState((byte) 1);
        }
        if (imgUI_girl == null)
        {
            imgUI_girl = Tools.loadImage("/newUi/girl.png");
        }
        if (imgUI_biaoti_08 == null)
        {
            imgUI_biaoti_08 = Tools.loadImage("/newUi/biaoti_08.png");
        }
        if (imgUI_kuang_91 == null)
        {
            imgUI_kuang_91 = Tools.loadImage("/newUi/kuang_91.png");
        }
        if (imgUI_kuang_92 == null)
        {
            imgUI_kuang_92 = Tools.loadImage("/newUi/kuang_92.png");
        }
        if (imgUI_kuang_93 == null)
        {
            imgUI_kuang_93 = Tools.loadImage("/newUi/kuang_93.png");
        }
        if (imgUI_kuang_94 == null)
        {
            imgUI_kuang_94 = Tools.loadImage("/newUi/kuang_94.png");
        }
        if (imgUI_kuang_95 == null)
        {
            imgUI_kuang_95 = Tools.loadImage("/newUi/kuang_95.png");
        }
        if (imgUI_kuang_96 == null)
        {
            imgUI_kuang_96 = Tools.loadImage("/newUi/kuang_96.png");
        }
        if (imgUI_kuang_97 == null)
        {
            imgUI_kuang_97 = Tools.loadImage("/newUi/kuang_97.png");
        }
        if (imgUI_kuang_98 == null)
        {
            imgUI_kuang_98 = Tools.loadImage("/newUi/kuang_98.png");
        }

        if (button_myHome_TankFactory == null)
        {
            // The four home buttons are stacked with 5 px between rows, and each row steps 15 px
            // further right. All are sized to imgUI_kuang_91.
            button_myHome_TankFactory = new MyButton(imgUI_kuang_91, imgUI_kuang_95, 42, 136, imgUI_kuang_91.getWidth(), imgUI_kuang_91.getHeight());
        }
        if (button_myHome_Shop == null)
        {
            button_myHome_Shop = new MyButton(imgUI_kuang_92, imgUI_kuang_96, 57, 136 + 5 + imgUI_kuang_91.getHeight(), imgUI_kuang_91.getWidth(), imgUI_kuang_91.getHeight());
        }
        if (button_myHome_BuyProps == null)
        {
            button_myHome_BuyProps = new MyButton(imgUI_kuang_93, imgUI_kuang_97, 72, 136 + (imgUI_kuang_91.getHeight() + 5) * 2, imgUI_kuang_91.getWidth(), imgUI_kuang_91.getHeight());
        }
        if (button_myHome_goNext == null)
        {
            button_myHome_goNext = new MyButton(imgUI_kuang_94, imgUI_kuang_98, 87, 136 + (imgUI_kuang_91.getHeight() + 5) * 3, imgUI_kuang_91.getWidth(), imgUI_kuang_91.getHeight());
        }

        // Thirteen map images, map_0 to map_12, are loaded once. drawMyHome indexes them by
        // CanvasLAN.curMission, which must stay within 0 to 12.
        if (imgUI_Mission == null)
        {
            imgUI_Mission = new Image[13];
            for (int i = 0; i < imgUI_Mission.length; i++)
            {
                imgUI_Mission[i] = Tools.loadImage("/newUi/map_" + i + ".png");
            }
        }
    }

    private static void initMyHome()
    {
    }

    public static void drawMyHome(Graphics g)
    {
        drawBackGround(g);
        drawAlphaBackGround(g);
        //绘制标题
        drawMenuTitle(g, imgUI_biaoti_08);

        button_myHome_TankFactory.drawButton(g);
        button_myHome_Shop.drawButton(g);
        button_myHome_BuyProps.drawButton(g);
        button_myHome_goNext.drawButton(g);

        // This throws if curMission is 13 or more, or if loadMyHomeRes has not run.
        g.drawImage(imgUI_Mission[CanvasLAN.curMission], 285, 165, 0);

        g.drawImage(imgUI_girl, 545 - 35, 150, 0);
        button_return.drawButton(g);
    }

    /**
     * 更新
     */
    private static void upDataMyHome()
    {
    }

    public static void logicMyHome()
    {
    }
}
