/*
 * Runs a small MIDP flight-shooter on a 120×144 canvas as a state machine held in gamestate, with
 * paint both drawing the current state and moving it on. The sequence is loading, the front page,
 * country selection, a takeoff countdown, flight, explosions, level-up, game over and the
 * top-score screen. Key events only set flags (myaction, isBullet, gamestate) that the next paint
 * reads. The world scroll offset dx is shared by paintSky, moveMe and moveEnemy to place the
 * background and each enemy's world x on screen. Enemies live in the Vector v, and only its first
 * five take part at once.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Most game state is held in static fields, so it is shared by every Gamescreen instance; reset
 * and callreset restore it.
 */
public class Gamescreen extends Canvas {

	//game state
	/*
	 * -2 : FrontPage
	 * 0 : 로딩 화면
	 * 1 : 리소스 로딩
	 * 2 : 국가 선택
	 * 3 : 이륙
	 * 4 : 게임 진행
	 * 5 : 적비행기 격추시키기 
	 * 6 : 플레이어 비행기 폭파
	 * 7 : 게임 오버 
	 * 8 : 레벨 업
	 * 9 : 최고기록과 재시작시 state
	 * 10 ~ 11 : 프로그램 종료 시 state 
	 */
	int gamestate = 0;

	/**
	 * Flipped between -1 and 1 on each paint, so the plane and sea shift by a pixel or a few
	 * pixels every frame to give a vibration.
	 */
	private static int xvib = -1;
	Run r1;
	Thread t1;
	/**
	 * Index 0..8 into the flight frame tables; 4 is level flight with no scrolling, lower values
	 * scroll the world one way and higher values the other.
	 */
	private static int mypos = 4;
	private static int myaction = 1; //0:left, 1:no direction, 2:right
	private static int mylife = 3; //default 3
	
	Random rnd;
	
	private static Image plane[] = new Image[9];
	private static Image japImg[] = new Image[11];
	private static Image nums[] = new Image[10];
	private static Image enemy[] = new Image[2];
	private static Image sea[] = new Image[2];
	private static Image countryImg[] = new Image[2];
	private static Image targetImg[] = new Image[2];
	private static Image flagImg[] = new Image[2];
	private static Image cloud[] = new Image[3];
	private static Image x[] = new Image[4];
	private static Image bome[] = new Image[4];
	private static Image lift[] = new Image[3];
	private static Image no[] = new Image[3];
	private static Image mountain[] = new Image[4];
	private static Image carrier;
	private static Image sky;
	private static Image selectTxt;
	private static Image selectBox;
	private static Image upBox;
	private static Image downBox;
	private static Image danger ;
	private static Image topten ;
	private static Image scoreImg ;
	private static Image frontpage;
	
	private static Image mbounce;
	
	
	private static Image copyright ;
	/**
	 * Width of each plane frame, indexed by mypos; half of it gives the screen x of the plane's
	 * centre, where the crosshair and hit window sit.
	 */
	private static final int pw[] = {62,66,74,78,80,80,78,74,66,62};
	//plane width
	
	//plane position offset
	private static final int XYoff[][] = {{12,69},{13,74},{14,85},{16,90},{20,92},
															 {24,90},{31,85},{40,74},{46,69},{20,90},{20,88}};
	
	/**
	 * Rows 0 to 8 match the flight frames in plane, and rows 9 and 10 match the takeoff frames
	 * lift[1] and lift[2].
	 */
	private static final int country[][] = {{5,8},{6,6},{7,2},{7,0},{8,0},{10,0},{9,1},{6,4},{8,8},{9,0},{10,1}};
	//japImg의 offset
	
	private static final int xmark[][] = {{21,11},{24,6},{28,-2},{32,-6},{33,-6},{34,-6},{32,-2},{30,6},{26,10},{33,-6},{33,-6}};
	//x image의 offset
	
	private static final int fireXY[][] = {{17,32,39,16}, {19,28,43,12}, {23,14,49,5},{25,8,52,5},{25,7,53,7},{26,5,53,8},{24,5,50,14}
	,{22,12,45,27},{25,19,45,34}};
	//총알 위치 오프셋, fireX1,fireY1, fireX2, fireY2
	
	
	private static int paintCount = 0;
	/**
	 * World-to-screen offset: an enemy at world x is drawn at x + dx + 28, and -dx is the player's
	 * world position used by the radar and hit tests.
	 */
	private static int dx= 0; //배경 깔때 시작좌표 변화시키기
	/**
	 * Set by moveMe from the last scroll direction, so moveBG knows which edge of the 704-pixel
	 * wrap to check.
	 */
	private static int bgdirection =-1;
	
	private static int liftframe = 0; //0~3
	private static int subframe = 0;
	private static int cidx = 0;
	private static int selectedCountry = 0; //0:japan,1:england
	/**
	 * paintSky raises it before drawing and sets it back to 0 at 5, so the drawn values run 1 to
	 * 5.
	 */
	private static int waveFrame = 2; //water move 0,1,2,3,4
	/**
	 * Enemy objects; moveEnemy works only on the first five, so removing a downed one brings the
	 * next queued enemy into play.
	 */
	Vector v = new Vector();
	
	
	/**
	 * Set by a fire key and cleared by moveMe after one frame, so each key press fires once.
	 */
	private  static boolean isBullet = false; //if bullet is false then you cant shot 
	/**
	 * Index into v of the enemy being exploded in state 5; it must still point at that enemy until
	 * the removal at the end of the explosion.
	 */
	private static int shotEnemy = 0;//적의 비행기 인덱스 번호
	private static int bomeframe = 0; //0~3
	private static int level = 1;
	
	Ranking rank = new Ranking();
	private static int rankScore = 0;
	private static int score = 0;
	int inst_dy = 0;
	int instY = 0;
	int q = 0;
	
	MIDlet midlet;
	/**
	 * Starts a Run object on its own thread with a 100 ms sleepTime before any image is loaded;
	 * only the loading logo is read here, and the rest of the images come in state 1.
	 */
	public Gamescreen(MIDlet m) {
		midlet=m;
		
		r1 = new Run(this);
		t1 = new Thread(r1);
		r1.sleepTime=100;
		t1.start();
		rnd = new Random();
		try {
			mbounce = Image.createImage("/mbounce.png");
		} catch (Exception e) { }
	}
	
	/**
	 * Stores the best score as a string in the ranking record and closes the record, so it should
	 * only run once, on exit.
	 */
	void saveRank(){
		rank.addData(""+rankScore,1);
		rank.exit();
	}
	/**
	 * Keeps rankScore as the highest score seen; a tie or lower score leaves it unchanged.
	 */
	public void updateRank(){
		if(score>rankScore){
			rankScore = score;
		}
	}
	void pause() {
		r1.stop=1;
	}

	void resume() {
		r1.stop=0;
	}
	
	/**
	 * Wraps dx across a 1408-pixel loop: moving left, dx of -704 or less jumps to 704, and moving
	 * right, 704 or more jumps to -704.
	 */
	private void moveBG(){
		if(bgdirection == -1){//지금 왼쪽
			if(dx<=-704){
				dx = 704;
			}
		}else{
			if(dx>=704){
				dx = -704;
			}
		}
	}


	/**
	 * Clouds move at three times dx and mountains at dx, giving parallax; waveFrame cycles the lower
	 * wave rows and is set back to 0 once it reaches 5.
	 */
	private void paintSky(Graphics g){
		// Raised before the wrap check at the end of the loop, so a value of 4 on entry is drawn
		// as 5 and then set back to 0.
		waveFrame++;
		for(int i=0;i<6;i++){
			g.drawImage(sky,i*35,0,Graphics.TOP|Graphics.LEFT);
		}
		// dx is wrapped before any layer is drawn; the second set of clouds and mountains, 704
		// pixels to the right, fills the screen while the first set has scrolled away.
		moveBG();
		//좌측
		g.drawImage(cloud[0], -130+dx*3 , 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(cloud[1], -370 +dx*3, 28, Graphics.TOP|Graphics.LEFT);
		g.drawImage(cloud[2], -630 + dx*3, 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mountain[0], -145+dx, 34, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mountain[1], -200+dx, 41, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mountain[2], -300+dx, 43, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mountain[3], -500+dx, 39, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mountain[3], -250+dx, 41, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mountain[2], -496+dx, 43, Graphics.TOP|Graphics.LEFT);
		//우측
		g.drawImage(cloud[0], -130+dx*3 +704, 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(cloud[1], -370 +dx*3+704, 28, Graphics.TOP|Graphics.LEFT);
		g.drawImage(cloud[2], -630 + dx*3+704, 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mountain[0], -145+dx+704, 34, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mountain[1], -200+dx+704, 41, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mountain[2], -300+dx+704, 43, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mountain[3], -500+dx+704, 39, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mountain[3], -250+dx+704, 41, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mountain[2], -496+dx+704, 43, Graphics.TOP|Graphics.LEFT);
		
		//water
		for(int i=0;i<=6 ;i++){
			// The upper sea row moves opposite to xvib by ten pixels, while the lower rows below
			// move with it by two, so the two layers shake against each other.
			g.drawImage(sea[0], -20+i*30 - xvib*10, 46, Graphics.TOP|Graphics.LEFT);
		}
		
		for(int i=0;i<=2 ;i++){
			g.drawImage(sea[1], -16 +i*176 + xvib*2,  56+ waveFrame*10, Graphics.TOP|Graphics.LEFT);
			g.drawImage(sea[1], -16 +i*176 + xvib*2-40, 56+ waveFrame*10+30, Graphics.TOP|Graphics.LEFT);
			g.drawImage(sea[1], -16 +i*176 + xvib*2-40,86+ waveFrame*10+30, Graphics.TOP|Graphics.LEFT);
			
			
			if(waveFrame>=1){
				g.drawImage(sea[1], -1600+i*176+xvib*2, 60 + (waveFrame-1)*10, Graphics.TOP|Graphics.LEFT);
			}
			else if(waveFrame>=2){
				g.drawImage(sea[1], -1600+i*176+xvib*2, 53 + (waveFrame-2)*10, Graphics.TOP|Graphics.LEFT);
			}
			else if(waveFrame>=3){
				g.drawImage(sea[1], -1600+i*176+xvib*2, 53 + (waveFrame-3)*10, Graphics.TOP|Graphics.LEFT);
			}

			if(waveFrame==5){
				waveFrame =0;
			}
		}
	}
	
		  
	/**
	 * Draws the radar box, the enemy count and up to five enemies each frame, moving them and
	 * letting them shoot. It sets gamestate to 6 on a hit on the player and to 8 when v is empty.
	 */
	private void moveEnemy(Graphics g){
		//레이더
		int radarBig[][] = {{94,11},{98,12},{101,14},{103,17},{104,21},{103,25},{101,28},{98,30},
										 {94,31},{90,30},{86,28},{84,25},{83,21},{84,17},{86,14},{90,12}};
		// radarSmall lists the same sixteen points as radarBig in reverse order, so enemies behind
		// the player trace the ring the other way.
		int radarSmall[][] = {{90,12},{86,14},{84,17},{83,21},{84,25},{86,28},{90,30},{94,31},
										 {98,30},{101,28},{103,25},{104,21},{103,17},{101,14},{98,12},{94,11}};
		
		int aheadIndex = 0;
		int behindIndex = 0;
		
		g.drawImage(upBox, 78, 6, Graphics.TOP|Graphics.LEFT);
		g.drawImage(downBox, 78,33, Graphics.TOP|Graphics.LEFT);
		
		//레이더 중심
		g.setColor(0,0,0);
		g.fillRect(94,21,2,2);
		
		g.drawImage(flagImg[1-selectedCountry],83,40,Graphics.TOP|Graphics.LEFT);
		paintNum(97, 40, v.size(), g);
		int activeEnemies = 0;
		// Caps the active enemies at five: with 12 enemies in v, only elements 0 to 4 are moved,
		// drawn and allowed to fire.
		if(v.size() >= 5){
			activeEnemies=5;
		}
		else{
			activeEnemies=v.size();
		}
		
		
		
		if(activeEnemies > 0){ 
			for(int i=0;i<activeEnemies;i++){ 
				((Enemy)v.elementAt(i)).speed = getRand(2);
				// decideDir is given the player's world position -dx, and its result picks the
				// left-facing or right-facing sprite; move(4) returns the new world x, which is
				// then shifted by dx + 28 onto the screen.
				switch(((Enemy)v.elementAt(i)).decideDir(-dx)){
					case -1: { //enemy direction left
						g.drawImage(enemy[0], ((Enemy)v.elementAt(i)).move(4)+dx+28, 53, Graphics.TOP|Graphics.LEFT);
						break;
					}
					case 1 : {
						g.drawImage(enemy[1], ((Enemy)v.elementAt(i)).move(4)+dx+28, 53, Graphics.TOP|Graphics.LEFT);
						break;
					}
				}
				
				
				// The distance from the player is floored to steps of 88 world pixels to choose a
				// radar dot: an enemy 200 ahead gives (200 - 200 % 88) / 88 = 2, which is
				// radarBig[2].
				if(((Enemy)v.elementAt(i)).enemyX > -dx){
					aheadIndex = (((Enemy)v.elementAt(i)).enemyX-(-dx)-(((Enemy)v.elementAt(i)).enemyX-(-dx))%88)/88;
					g.setColor(255,0,0);
					g.fillRect(radarBig[aheadIndex][0],radarBig[aheadIndex][1],2,2);
				}
				else{
					behindIndex = (-dx-((Enemy)v.elementAt(i)).enemyX-(-dx-((Enemy)v.elementAt(i)).enemyX)%88)/88;
					g.setColor(255,0,0);
					g.fillRect(radarSmall[behindIndex][0],radarSmall[behindIndex][1],2,2);
				}
				
				// When the enemy may fire, a shot comes with 1/6 chance, and it hits only when the
				// random offset pos is 0 out of 20. That is a 1 in 120 chance per firing enemy per
				// frame.
				if(((Enemy)v.elementAt(i)).isFire(-dx) == 1){ //총알 발사 가능
					
					if(getRand(6) == 1 ){ //1/6 확률로 총알 발사
						int pos = getRand(20); //내 비행기의 랜덤 포스
						// The two tracer lines run from two points on the enemy near y 200 to a
						// spot on the player's plane that is moved right by pos pixels from its
						// centre.
						paintBullet(((Enemy)v.elementAt(i)).enemyX+15,  200,XYoff[mypos][0]+pw[mypos]/2+pos,XYoff[mypos][1]+22 , g);
						paintBullet(((Enemy)v.elementAt(i)).enemyX+23, 200,XYoff[mypos][0]+pw[mypos]/2+pos,XYoff[mypos][1]+22 , g);
						if(pos==0){
							gamestate = 6;	
						}
					}
					g.drawImage(danger,8,128,Graphics.TOP|Graphics.LEFT);
				}
				
			}
		}else{
			gamestate = 8; //모든 적을 섬멸 할 경우
		}
	}
	
	/**
	 * Draws a three-pixel-wide dotted tracer with a red centre line and yellow lines offset by one
	 * pixel on each side.
	 */
	private void paintBullet(int x1,int y1, int x2,int y2, Graphics g){
		g.setStrokeStyle(Graphics.DOTTED);
		g.setColor(255, 255, 0);
		g.drawLine(x1+1, y1+1, x2+1, y2+1);   
		g.setColor(255, 0, 0);
		g.drawLine(x1, y1, x2, y2);
		g.setColor(255, 255, 0);
		g.drawLine(x1-1, y1-1, x2-1, y2-1);
		
	}
	
	/**
	 * Moves mypos one step per frame while a direction key is held, scrolls dx by the bank of the
	 * plane, and draws the plane, lives and crosshair. It also handles a shot fired by the player.
	 */
	private void moveMe(Graphics g){
		
		int activeEnemies = 0;
		if(v.size() >= 5){
			activeEnemies=5;
		}
		else{
			activeEnemies=v.size();
		}
		// myaction 0 and 2 move mypos within 0..8, and any other value, such as the 1 set by
		// keyReleased, leaves the plane as it is.
		switch (myaction){
			case 0: { //up
				if(mypos>0){
					mypos--;
				}
				break;
			}			  
			case 2:{ //down
				if(mypos<8){
					mypos++;
				}
				break;
			}
		}
		
		// Steep banks at the ends scroll 8 pixels per frame and gentle banks scroll 1: mypos 0 or
		// 1 adds 8 to dx, mypos 5 takes away 1, and mypos 6 to 8 takes away 8.
		if(mypos != 4){
			if(mypos<2){//0~1
				bgdirection = +1; //+방향
				dx = dx+8;
			}
			else if(mypos<4){//2~3
				bgdirection = +1; //+방향
				dx = dx+1;
			}else if(mypos <6){//5
				bgdirection = -1; //-방향
				dx = dx-1;
			}else{
				bgdirection = -1; //-방향
				dx = dx-8;
			}
		}
		
		// The x image, the plane and the Japanese marking all use the same XYoff base plus a
		// per-frame offset, so the three stay lined up for each mypos.
		g.drawImage(x[paintCount % 4],  XYoff[mypos][0]+xmark[mypos][0]+xvib, XYoff[mypos][1]+xmark[mypos][1], Graphics.TOP|Graphics.LEFT);
		g.drawImage(plane[mypos], XYoff[mypos][0]+xvib, XYoff[mypos][1], Graphics.TOP|Graphics.LEFT);
		
		if (selectedCountry == 0) {
			for (int i = 0; i < mylife; i++) {
				g.drawImage(flagImg[0], 58 + i * 15, 129,
						Graphics.TOP | Graphics.LEFT);
			}
			g.drawImage(japImg[mypos], XYoff[mypos][0] + country[mypos][0] + xvib, XYoff[mypos][1] + country[mypos][1], Graphics.TOP | Graphics.LEFT);
		}
		else {
			for (int i = 0; i < mylife; i++) { 
				g.drawImage(flagImg[1], 67 + i * 15, 130,
						Graphics.TOP | Graphics.LEFT);
			}
		}
		// The crosshair sits at the plane's centre, minus 7 pixels to centre the 14-pixel-wide
		// mark, at a fixed height of 58.
		g.drawImage(targetImg[0],  XYoff[mypos][0]+pw[mypos]/2-7, 58, Graphics.TOP|Graphics.LEFT);
		
		// Both guns fire from the per-frame muzzle points in fireXY toward the crosshair point at
		// y 65.
		if(isBullet){ //총을 쏜다
			paintBullet(XYoff[mypos][0]+fireXY[mypos][0],  XYoff[mypos][1]+fireXY[mypos][1],XYoff[mypos][0]+pw[mypos]/2,65 , g);
			paintBullet(XYoff[mypos][0]+fireXY[mypos][2], XYoff[mypos][1]+fireXY[mypos][3],XYoff[mypos][0]+pw[mypos]/2,65 , g);
			for (int i = 0; i < activeEnemies; i++) {
			// An enemy counts as hit when enemyX + 19 lies within the 20 world pixels just left of
			// -dx + pw/2. For mypos 4 and dx 0 that is enemyX + 19 in 20..40, so enemyX in 1..21.
			if (-dx+pw[mypos]/2<=704 && -dx+pw[mypos]/2-20>=-704){
			g.drawImage(targetImg[1],  XYoff[mypos][0]+pw[mypos]/2-7, 58, Graphics.TOP|Graphics.LEFT);
								if (((Enemy) v.elementAt(i)).enemyX+19 <= -dx
											+ pw[mypos] / 2
									&& ((Enemy) v.elementAt(i)).enemyX+19 >= -dx + pw[mypos]
											/ 2 - 20) {
										// One shot downs the first enemy in the window, and
										// scores once.
										shotEnemy = i;
										gamestate = 5;
										//점수 = 100*레벨
										score += 100*level;
										break;
									}
										}
			}
			// Cleared whether or not anything was hit, so holding a key doesn't keep firing.
			isBullet =false;
		}
	}
	
	/**
	 * Loads every sprite from the jar by path; an exception stops loading at that point and is
	 * ignored, so images after it are left unset.
	 */
	private void loadImage() {
		try {
			for (int i = 0; i < 10; i++) {
				nums[i] = Image.createImage("/number/" + i + ".png");
			}

			for (int i = 0; i < 9; i++) {
				plane[i] = Image.createImage("/p" + i + ".png");
			}
			for (int i = 0; i < 11; i++) {
				japImg[i] = Image.createImage("/m" + (i + 1) + ".png");
			}
			for (int i = 0; i < 4; i++) {
				x[i] = Image.createImage("/x" + (i + 1) + ".png");
				mountain[i] = Image.createImage("/mountain" + i + ".png");
				bome[i] = Image.createImage("/bome" + (i + 1) + ".png");
			}
			for (int i = 0; i < 3; i++) {
				no[i] = Image.createImage("/no" + (i + 1) + ".png");
				cloud[i] = Image.createImage("/c" + (i + 1) + ".png");
			}
			for (int i = 0; i < 2; i++) {
				enemy[i] = Image.createImage("/e" + i + ".png");
			}
			sea[0] = Image.createImage("/sea1.png");
			sea[1] = Image.createImage("/sea2.png");
			flagImg[0] = Image.createImage("/japan.png");
			flagImg[1] = Image.createImage("/england.png");
			sky = Image.createImage("/sky.png");
			carrier = Image.createImage("/carrier.png");
			lift[0] = Image.createImage("/p4.png");
			lift[1] = Image.createImage("/up1.png");
			lift[2] = Image.createImage("/up2.png");
			
			
			frontpage = Image.createImage("/frontpage.png");
			
			selectTxt = Image.createImage("/selectTxt.png");
			countryImg[0] = Image.createImage("/country1.png");
			countryImg[1] = Image.createImage("/country2.png");
			selectBox = Image.createImage("/select.png");
			
			
			topten = Image.createImage("/topten.png");
			upBox = Image.createImage("/upBox.png");
			downBox = Image.createImage("/downBox.png");
			danger = Image.createImage("/danger.png");
			scoreImg = Image.createImage("/score.png");
			
			targetImg[0] = Image.createImage("/+.png");
			targetImg[1] = Image.createImage("/+_red.png");
			
			
			copyright = Image.createImage("/copyright.png");
			version = Image.createImage("/version.png");
		
		} catch (Exception ex) {
		}
	}
	
	
	/**
	 * Returns 0..num-1: nextInt() % num lies in -(num-1)..num-1, and abs folds the negatives, for
	 * example -5 % 6 = -5, which becomes 5.
	 */
	private int getRand(int num){
		return Math.abs(rnd.nextInt() % num);
	}
	
	/**
	 * Draws the score label at the top left with the digits starting 30 pixels to its right.
	 */
	private void paintScore(int myscore,Graphics g){
		g.drawImage(scoreImg,5,5,Graphics.TOP|Graphics.LEFT);
		paintNum(35, 5, myscore, g);
	}
	
	/**
	 * Each call clears the screen, advances the frame counter and flips xvib, then draws and steps
	 * the current gamestate. Several states move on to the next state here rather than in a key
	 * handler.
	 */
	public void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0,0,120,144);
		paintCount ++;
		xvib = xvib*-1;
		
		
		switch (gamestate) {
		case -2: {
			g.drawImage(frontpage, 0,0,Graphics.TOP|Graphics.LEFT);
			g.drawImage(copyright, 3, 123,Graphics.TOP|Graphics.LEFT);
			g.drawImage(version, 36, 90,Graphics.TOP|Graphics.LEFT);
			break;
		}
		case 0 :{
			g.setColor(255,255,255);
			g.fillRect(0, 0, 120, 144);
			g.drawImage(mbounce,1,42,Graphics.TOP|Graphics.LEFT);
			g.setColor(0,0,0);
			g.drawString("Loading...",40,70,Graphics.TOP|Graphics.LEFT);
			gamestate=1;
			break;
		}
		case 1 : {
			
			// Places 15 enemies at random world x from -399 to 399, on either side of the player,
			// who starts at 0.
			for(int i=0;i<15;i++){
				if(getRand(2) == 1){
					v.addElement(new Enemy((getRand(400)) , 0, 1));
				}else{
					v.addElement(new Enemy((getRand(400)) * -1 , 0, 1));
				}
			}
			
			// Reads the stored best score before the images load, so the top-score screen has it
			// ready.
			rankScore = Integer.parseInt(rank.getData());
			loadImage();
			gamestate = -2;
			break;	
		}
		
		case 2:{ //select country
			g.setColor(97,129,255);
			g.fillRect(0, 0, 120, 144);
			g.drawImage(selectTxt,41,15,Graphics.TOP|Graphics.LEFT);
			if(selectedCountry==0){
				g.drawImage(selectBox,6,37,Graphics.TOP|Graphics.LEFT);
				g.drawImage(x[paintCount % 4],  19+xmark[2][0] , 91+xmark[2][1], Graphics.TOP|Graphics.LEFT);
				g.drawImage(plane[2], 19 ,91 , Graphics.TOP|Graphics.LEFT);
				g.drawImage(japImg[2],19+country[2][0] ,91+country[2][1] , Graphics.TOP|Graphics.LEFT);
			}
			else{
				g.drawImage(selectBox,63,37,Graphics.TOP|Graphics.LEFT);
				g.drawImage(x[paintCount % 4],  19+xmark[6][0] , 91+xmark[6][1], Graphics.TOP|Graphics.LEFT);
				g.drawImage(plane[6], 19 ,91 , Graphics.TOP|Graphics.LEFT);
			}
			g.drawImage(countryImg[0],9,40,Graphics.TOP|Graphics.LEFT);
			g.drawImage(countryImg[1],66,40,Graphics.TOP|Graphics.LEFT);
			break;
		}
		case 3 :{  //start lift
			// liftframe 0 to 2 show the countdown and liftframe 3 shows the takeoff from the
			// carrier; reset sets both liftframe and subframe back to 0 so this runs again after a
			// crash or level-up.
			switch(liftframe){
				case 3:
					paintSky(g);
					// cidx goes up once per frame, so the carrier slides down 5 pixels each frame,
					// out of view below the plane.
					g.drawImage(carrier, 0, 99+(cidx+1)*5, Graphics.TOP|Graphics.LEFT);
					cidx++;
					subframe++;
					// subframe starts at -1 after the countdown and is raised before drawing: 0
					// shows lift[0], 1 shows lift[1], 2 to 8 show lift[2], and flight starts at 8.
					if(subframe==8){
						gamestate = 4;  //startgame
					}
					switch(subframe){
						case 0:
							g.drawImage(x[subframe],  XYoff[4][0]+xmark[4][0]+xvib, XYoff[4][1]+xmark[4][1], Graphics.TOP|Graphics.LEFT);
							g.drawImage(lift[subframe], XYoff[4][0]+xvib, XYoff[4][1], Graphics.TOP|Graphics.LEFT);
							
							if(selectedCountry == 0){
								g.drawImage(japImg[4], XYoff[4][0]+country[4][0]+xvib, XYoff[4][1]+country[4][1], Graphics.TOP|Graphics.LEFT);
							}
							break;
						case 1:
							g.drawImage(x[subframe],  XYoff[9][0]+xmark[9][0]+xvib, XYoff[9][1]+xmark[9][1], Graphics.TOP|Graphics.LEFT);
							g.drawImage(lift[subframe], XYoff[9][0]+xvib, XYoff[9][1], Graphics.TOP|Graphics.LEFT);
													
							if(selectedCountry == 0){
								g.drawImage(japImg[9], XYoff[9][0]+country[9][0]+xvib, XYoff[9][1]+country[9][1], Graphics.TOP|Graphics.LEFT);
							}
							break;
						default:
							g.drawImage(x[2],  XYoff[10][0]+xmark[10][0]+xvib, XYoff[10][1]+xmark[10][1], Graphics.TOP|Graphics.LEFT);
							g.drawImage(lift[2], XYoff[10][0]+xvib, XYoff[10][1], Graphics.TOP|Graphics.LEFT);
							
							if(selectedCountry == 0){
								g.drawImage(japImg[10], XYoff[10][0]+country[10][0]+xvib, XYoff[10][1]+country[10][1], Graphics.TOP|Graphics.LEFT);
							}
							break;
					}
					break;
				// A red ring with a sweeping hand; subframe 1, 2 and 3 show no[2], no[1] and no[0]
				// through no[3 - subframe], which gives a three-step countdown.
				default:
					g.setColor(0,0,0);
					g.fillRect(0,0,120,144);
					g.setColor(255,0,0);
					g.fillArc(25,37,70,70, 0, 360);
					g.setColor(0,0,0);
					g.fillArc(30,42,60,60,0,360);
					g.setColor(255,0,0);
					
					switch(subframe){					  
					  case 0:
						  g.drawLine(59, 72,59, 42);
						  g.drawLine(60, 72, 60, 42);
						  g.drawLine(61, 72, 61, 42);
						  subframe++;
						  break;
					  case 1:
						  g.drawLine(60, 71, 90, 71);
					      g.drawLine(60, 72, 90, 72);
					      g.drawLine(60, 73, 90, 73);
					      g.drawImage(no[3-subframe], 49, 54, Graphics.TOP|Graphics.LEFT);
						  subframe++;
						  break;
					  case 2:
						  g.drawLine(59, 72,59, 102);
						  g.drawLine(60, 72, 60, 102);
						  g.drawLine(61, 72, 61, 102);
						  
					      g.drawImage(no[3-subframe], 49, 54, Graphics.TOP|Graphics.LEFT);
						  subframe++;
						  break;
					  case 3:
					      g.drawLine(60, 71, 30, 71);
					      g.drawLine(60, 72, 30, 72);
					      g.drawLine(60, 73, 30, 73);
					      g.drawImage(no[3-subframe], 49, 54, Graphics.TOP|Graphics.LEFT);
					      subframe++;
					      break;
					  default:
						
						  g.drawLine(59, 72,59, 42);
						  g.drawLine(60, 72, 60, 42);
						  g.drawLine(61, 72, 61, 42);
						  
						  
						  //play next state image
						  liftframe++;
						  // Setting subframe to -1 makes the next frame take the default branch
						  // again, so liftframe goes from 1 to 3 over two more frames before the
						  // takeoff starts with subframe raised to 0.
						  subframe = -1;
						  r1.sleepTime = 100;
						  break;
				}
			}
			break;
		}
		case 4:{ //start game
			paintSky(g);
			moveMe(g); 
			moveEnemy(g);
			paintScore(score, g);
			break;
		}
		case 5:{ //enemy bomb!!
			paintSky(g);
			moveMe(g); 
			moveEnemy(g);
			paintScore(score, g);
			// The explosion is drawn at the downed enemy's screen position using shotEnemy, so
			// that element must stay in v until all four frames have been drawn.
			g.drawImage(bome[bomeframe],((Enemy)v.elementAt(shotEnemy)).enemyX+dx+28, 52, Graphics.TOP|Graphics.LEFT);
			bomeframe++;
			// A hit on the player during the explosion ends it early and goes on to state 6.
			if(bomeframe == 4 || gamestate == 6){
				if(gamestate == 5){
					gamestate = 4;
				}
				// Removed only once the explosion ends, because shotEnemy is still used
				// for drawing until then.
				v.removeElementAt(shotEnemy);
				bomeframe = 0;
			}
			break;
		}
		case 6:{ //me bomb!!
			paintSky(g);
			moveMe(g); 
			moveEnemy(g);
			paintScore(score, g);
			// Three explosion frames spread over the plane: at its left, above its centre, and 40
			// pixels in from its right edge.
			g.drawImage(bome[bomeframe], XYoff[mypos][0], XYoff[mypos][1]+10, Graphics.TOP|Graphics.LEFT);
			g.drawImage(bome[bomeframe], XYoff[mypos][0]+pw[mypos]/2-5, XYoff[mypos][1]-10, Graphics.TOP|Graphics.LEFT);
			g.drawImage(bome[bomeframe], XYoff[mypos][0]+pw[mypos]-40, XYoff[mypos][1], Graphics.TOP|Graphics.LEFT);
			bomeframe++;
			if(bomeframe == 4 ){
				// reset sets the countdown and takeoff back to their start, so with lives left the
				// player sees them again in state 3; the last life goes to game over.
				mylife = mylife - 1;
				this.reset();
				if(mylife == 0){
					gamestate = 7;
				}else{
					gamestate = 3;
				}
				bomeframe = 0;
			}
			break;
		}
		case 7:{ //게임 오버
			// Resets lives, country, level and a fresh wave of 15 enemies, but keeps score so
			// updateRank can compare it; score is cleared only when leaving state 9.
			mylife = 3;
			
			selectedCountry = 0; //0:japan,1:england
			v.removeAllElements();
			level = 1;
			for(int i=0;i<15;i++){
				if(getRand(2) == 1){
					v.addElement(new Enemy((getRand(400)) , 0, 1));
				}else{
					v.addElement(new Enemy((getRand(400)) * -1 , 0, 1));
				}
			}
			
			updateRank();
			gamestate = 9;
			break;
		}
		case 8:{//레벨업
			
			g.setColor(97,129,255);
			g.fillRect(0, 0, 120, 144);
			if(selectedCountry==0){ //japan
				g.drawImage(x[paintCount % 4],  27+xmark[8][0] , 60+xmark[8][1], Graphics.TOP|Graphics.LEFT);
				g.drawImage(plane[8], 27 ,60 , Graphics.TOP|Graphics.LEFT);	
				g.drawImage(japImg[8], 27+country[8][0], 60+country[8][1],Graphics.TOP|Graphics.LEFT);
			}else{ //england
				g.drawImage(x[paintCount % 4],  27+xmark[8][0] , 60+xmark[8][1], Graphics.TOP|Graphics.LEFT);
				g.drawImage(plane[8], 27 ,60 , Graphics.TOP|Graphics.LEFT);		
			}
			Font font = Font.getFont(Font.FACE_SYSTEM,
					Font.STYLE_BOLD, Font.SIZE_LARGE);
			g.setFont(font);
			g.setColor(255,0,0);
			g.drawString("LEVEL UP",27,40,Graphics.TOP|Graphics.LEFT);
		
			font = Font.getFont(Font.FACE_SYSTEM,
					Font.STYLE_PLAIN, Font.SIZE_SMALL);
			g.setFont(font);
			g.drawString("press 5 to start",8,115,Graphics.TOP|Graphics.LEFT);
			break;
		}	
		case 9:{//최고 기록 표시
			
			g.setColor(97,129,255);
			g.fillRect(0, 0, 120, 144);
			
			g.setColor(0,0,0);
			g.drawString("TOP SCORE",33,10,Graphics.TOP|Graphics.LEFT);
			
			g.setColor(0,0,0);
			g.fillRect(33, 25, 55, 16);
			g.setColor(255,255,255);
			g.drawRect(33, 25, 55, 16);
			
			String str = rankScore+"";
			// Centres the number on the 120-pixel screen at about 5 pixels per character: "1500"
			// starts at (120 - 20) / 2 = 50.
			g.drawString(str, (120-5*str.length())/2, 27,Graphics.TOP|Graphics.LEFT);
			g.setColor(0,0,0);
			g.drawString("press 5 to restart",11,105,Graphics.TOP|Graphics.LEFT);
			
			if(selectedCountry==0){ //japan
				g.drawImage(x[paintCount % 4],  27+xmark[8][0] , 50+xmark[8][1], Graphics.TOP|Graphics.LEFT);
				g.drawImage(plane[8], 27 ,50 , Graphics.TOP|Graphics.LEFT);	
				g.drawImage(japImg[8], 27+country[8][0], 50+country[8][1],Graphics.TOP|Graphics.LEFT);
			}else{ //england
				g.drawImage(x[paintCount % 4],  27+xmark[8][0] , 50+xmark[8][1], Graphics.TOP|Graphics.LEFT);
				g.drawImage(plane[8], 27 ,50 , Graphics.TOP|Graphics.LEFT);		
			}
			
			break;
		}
		case 10:{
			g.setColor(0,0,0);
			g.drawString("Please wait .......",15,60, Graphics.TOP|Graphics.LEFT);
			gamestate = 11;
			break;
		}
		
		case 11:{
			this.saveRank();	

			((PacificStorm)midlet).destroyApp(true);
			break;
		}
		}//switch end;	
	}//paint end;
	
	
	/**
	 * Sets the per-life movement, animation and explosion counters back to their start and slows
	 * the Run sleepTime to 300 for the countdown. Lives, score, level and enemies are kept.
	 */
	void reset(){
		xvib = -1;
		mypos = 4;
		myaction = 1;
		paintCount = 0;
		dx= 0;
		bgdirection =-1;
		liftframe = 0; //0~3
		subframe = 0;
		cidx = 0;
		waveFrame = 2; 
		isBullet = false; //if bullet is false then you cant shot 
		shotEnemy = 0;
		bomeframe = 0; //0~3
		r1.sleepTime=300;
		inst_dy = 0;
		instY= 0; 
	}
	
	/**
	 * Only states -2, 2, 4, 8 and 9 react to keys; other states ignore them and move on from
	 * paint.
	 */
	public void keyPressed(int keys){
		int game_action = getGameAction(keys);
		switch(gamestate){
		case -2:{
			gamestate = 2;
			((PacificStorm)midlet).confirm();
			
			break;
		}
		case 2:{ //country select
			// Fire, up and down all confirm the country and start the countdown at the slower 300
			// sleepTime; left and right only change the choice.
			if (game_action == Canvas.FIRE || keys == Canvas.KEY_NUM5
					|| game_action == Canvas.UP || keys == Canvas.KEY_NUM2
					|| keys == Canvas.KEY_NUM8 || game_action == Canvas.DOWN) {
				gamestate = 3; 
				r1.sleepTime = 300;
			} else if (game_action == Canvas.LEFT || keys == Canvas.KEY_NUM4) {
				selectedCountry = 0;
			} else if (game_action == Canvas.RIGHT || keys == Canvas.KEY_NUM6) {
				selectedCountry = 1;
			}
			break;
		}
		case 4:{
			// Maps number keys to game actions so keypad and direction keys behave the same.
			if(keys == Canvas.KEY_NUM4) { game_action = Canvas.LEFT;}
			if(keys == Canvas.KEY_NUM5) { game_action = Canvas.FIRE;}
			if(keys == Canvas.KEY_NUM6) { game_action = Canvas.RIGHT;}
			if(keys == Canvas.KEY_NUM2) { game_action = Canvas.UP;}
			if(keys == Canvas.KEY_NUM8) { game_action = Canvas.DOWN;}	
			
			switch (game_action){
				// FIRE falls through to UP, and UP and DOWN also fire, so all three only set
				// isBullet.
				case FIRE: {
					isBullet = true;
				}
				case UP: {  // fire
					isBullet = true;
					break;	
				}
				case DOWN: {  // fire
					isBullet = true;
					break;
				}
				case Canvas.LEFT : { //left
					myaction = 0;
					break;
				}			  
				case Canvas.RIGHT : { //right
					myaction = 2;
					break;
				}
			}
			break;
		}
		// Confirming the level-up resets the flight state and fills v with 15 × level enemies:
		// level 2 gives 30 and level 3 gives 45.
		case 8: {
			if(keys == Canvas.KEY_NUM5 || game_action == Canvas.FIRE) {
				gamestate = 3; //레벨 업 클리어 화면
				reset();
				v.removeAllElements();
				level += 1;
				for(int i=0;i<15*level;i++){
					if(getRand(2) == 1){
						v.addElement(new Enemy((getRand(400)) , 0, 1));
					}else{
						v.addElement(new Enemy((getRand(400)) * -1 , 0, 1));
					}
				}
			}
			break;
		}
		// Clearing score here, not at game over, keeps the finished score on hand until the
		// top-score screen has been left.
		case 9: {
			if(keys == Canvas.KEY_NUM5 || game_action == Canvas.FIRE){
				instY = 0;
				score = 0;
				gamestate = -2;
			}
			break;
		}
		} //switch
	}

	/**
	 * Full restart to the front page with score, lives, country, level and a new wave of 15
	 * enemies all reset; reset runs first, so the Run sleepTime is left at 300.
	 */
	void callreset(){
		
		gamestate = -2;
		this.reset();
		score = 0;
		
		mylife = 3;

		selectedCountry = 0; //0:japan,1:england
		v.removeAllElements();
		level = 1;
		
		for(int i=0;i<15;i++){
			if(getRand(2) == 1){
				v.addElement(new Enemy((getRand(400)) , 0, 1));
			}else{
				v.addElement(new Enemy((getRand(400)) * -1 , 0, 1));
			}
		}
	}
	
	/**
	 * Draws the absolute value digit by digit from the nums images 6 pixels apart: 305 draws 3, 0
	 * and 5 at x1, x1 + 6 and x1 + 12, and any minus sign is dropped.
	 */
	private void paintNum(int x1,int y1, int number,Graphics g) {
		String digits = "" + Math.abs(number);
		int digit = 0;
		int length = digits.length();
		for (int i = 0; i <= length - 1; i++) {
			digit = Integer.parseInt(digits.charAt(i) + "");
			g.drawImage(nums[digit], x1 + i * 6, y1, Graphics.LEFT | Graphics.TOP);
		}
	}
	
	
	/**
	 * Any key release stops the banking, so mypos changes only while a direction key is held.
	 */
	public void keyReleased(int keys){
		
		myaction=1;
	}
	
	/**
	 * Front-page version label, loaded last in loadImage and drawn in state -2.
	 */
	private static Image version;
}
