/*
 * Live wallpaper engine that draws a scaled background and one family of animated sprites on every
 * frame. onSurfaceCreated measures the canvas and sends message 0 to frameHandler. Each message
 * runs drawFrame, which adds sprites up to maxSprites, draws, posts the canvas and queues the next
 * message 1 ms later. The loop ends when a canvas cannot be drawn or posted, or when onDestroy
 * drops pending messages. Preferences are read in onCreate and kept current by the change
 * listener. Touches go through a GestureDetector: onDown marks nearby sprites as touched, and
 * drawFrame then moves those sprites to the touch point.
 */
package app.cymelor.nature_photo_frames_animated;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Random;

class SparkleWallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener, GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {

    final Nature_Photo_Frames_Service service;

    private GestureDetector gestureDetector;

    /**
     * Position of the last down event, starting at -1, -1; every touched sprite is updated toward
     * this point on each frame.
     */
    private float touchX;
    private float touchY;
    /**
     * Canvas size taken in onSurfaceCreated and passed to each new sprite; it stays 0 if measuring
     * failed.
     */
    private int viewHeight;
    private int viewWidth;
    private int bubbleSize;

    /**
     * These lists only grow in drawFrame and shrink only when a preference change empties them.
     */
    private ArrayList<Bubble> bubbles;
    private ArrayList<Petal> heartSprites;
    private ArrayList<Flower> flowerSprites;
    private ArrayList<Rose> roseSprites;
    private Paint paint;
    /**
     * Every message, whatever its what value, produces one drawFrame call.
     */
    @SuppressLint("HandlerLeak")
    private Handler frameHandler;
    /**
     * Set to -1 in onCreate, so the first frame counts 0 and spawns at once. Wrapping at 10000
     * keeps the every-fifth-frame rhythm, because 10000 is a multiple of 5: spawns at 9995 and
     * then at 0 are still five frames apart.
     */
    private int frameCounter;
    boolean doubleTapEnabled;
    boolean sparkleEnabled;
    boolean symbolHeartEnabled;
    private Bitmap bubbleBitmap;
    private ArrayList<FallingPhoto> snowflakes;
    private ArrayList<RainDrop> rainDrops;

    /**
     * Display size taken once at construction and used only to scale the background.
     */
    private final int screenWidth;
    private final int screenHeight;
    private Bitmap heartBitmap;
    private Bitmap flowerBitmap1;
    private Bitmap flowerBitmap2;
    private Bitmap flowerBitmap3;
    private Bitmap flowerBitmap4;
    private Bitmap roseBitmap1;
    private Bitmap roseBitmap2;
    private Bitmap roseBitmap3;

    /**
     * Chooses which list drawFrame draws: 0 petals, 1 roses, 2 bubbles, 3 FallingPhoto sprites, 4
     * flowers and 5 rain drops. Any other value draws only the background.
     */
    private int heartDirection;

    Bubble lastBubble;
    private Random random;
    private Bitmap[] petalBitmaps;

    SparkleWallpaperEngine(Nature_Photo_Frames_Service service) {
        // Engine is an inner class of WallpaperService, so the outer service instance must be
        // given when the super constructor is called.
        service.super();

        lastBubble = null;
        petalBitmaps = new Bitmap[4];
        random = new Random();

        // Built with the no-argument constructor, so frames are drawn on the thread that
        // constructs the engine.
        frameHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                drawFrame();
            }
        };


        this.service = service;
        DisplayMetrics dm = service.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Adds new sprites, then draws black, the background and the chosen sprite family, posts the
     * canvas and schedules itself again.
     */
    final void drawFrame() {

        int spriteCount;

        frameCounter++;

        if (frameCounter >= 10000) {
            frameCounter = 0;
        }

        // New sprites are added for every family, not only the one being drawn, so all lists fill
        // up while a single family is shown.
        if (symbolHeartEnabled) {

            // Bubbles and the other families are added on every fifth frame, but petals are added
            // on every frame. With maxSprites at 20, petals fill in 20 frames, while bubbles reach
            // 20 at frame 95 (frames 0, 5, …, 95).
            if ((frameCounter % 5 == 0) && bubbles.size() < Nature_Photo_Frames_Settings_Activity.maxSprites) {
                lastBubble = new Bubble(bubbleBitmap, viewHeight, viewWidth);
                bubbles.add(lastBubble);
            }


            if (heartSprites.size() < Nature_Photo_Frames_Settings_Activity.maxSprites) {
                final Petal petal_sprite = new Petal(heartBitmap, viewHeight, viewWidth, bubbleSize);
                heartSprites.add(petal_sprite);
            }
            if ((frameCounter % 5 == 0) && snowflakes.size() < Nature_Photo_Frames_Settings_Activity.maxSprites) {
                // This bitmap is decoded from resources on each spawn instead of being cached like
                // the others.
                Bitmap b = BitmapFactory.decodeResource(service.getResources(), R.mipmap.snowflake0);
                snowflakes.add(new FallingPhoto(b, viewHeight, viewWidth));
            }

            if ((frameCounter % 5 == 0) && rainDrops.size() < Nature_Photo_Frames_Settings_Activity.maxSprites) {
                Bitmap b = BitmapFactory.decodeResource(service.getResources(), R.mipmap.rainbig);
                // RainDrop takes width before height, the reverse of the other sprite
                // constructors.
                RainDrop rainDrop = new RainDrop(b, viewWidth,
                        viewHeight);
                rainDrops.add(rainDrop);
            }

            if ((frameCounter % 5 == 0) && flowerSprites.size() < Nature_Photo_Frames_Settings_Activity.maxSprites) {

                Bitmap flowerBitmap = flowerBitmap1;
                // nextInt(5) + 1 gives 1 to 5, and 5 falls to the default, so flowerBitmap2 is
                // picked for 2 of the 5 outcomes.
                switch (random.nextInt(5) + 1) {
                    case 1:
                        flowerBitmap = flowerBitmap1;
                        break;
                    case 2:
                        flowerBitmap = flowerBitmap2;
                        break;
                    case 3:
                        flowerBitmap = flowerBitmap3;
                        break;
                    case 4:
                        flowerBitmap = flowerBitmap4;
                        break;
                    default:
                        flowerBitmap = flowerBitmap2;
                        break;
                }

                Flower flower = new Flower(flowerBitmap, viewHeight, viewWidth);
                flowerSprites.add(flower);
            }

            if ((frameCounter % 5 == 0) && roseSprites.size() < Nature_Photo_Frames_Settings_Activity.maxSprites) {

                Bitmap roseBitmap = roseBitmap1;
                // nextInt(4) + 1 gives 1 to 4, and 4 falls to the default, so roseBitmap2 is
                // picked for 2 of the 4 outcomes.
                switch (random.nextInt(4) + 1) {
                    case 1:
                        roseBitmap = roseBitmap1;
                        break;
                    case 2:
                        roseBitmap = roseBitmap2;
                        break;
                    case 3:
                        roseBitmap = roseBitmap3;
                        break;

                    default:
                        roseBitmap = roseBitmap2;
                        break;
                }

                Rose rose = new Rose(roseBitmap, viewHeight, viewWidth);
                roseSprites.add(rose);
            }



        }


        SurfaceHolder holder = getSurfaceHolder();
        Canvas canvas = null;

        try {

            // If lockCanvas returns null, drawRGB throws, canvas stays null and finally queues no
            // next frame, so the loop stops.
            canvas = holder.lockCanvas();
            canvas.drawRGB(0, 0, 0);
            drawBackground(canvas);
            if (symbolHeartEnabled) {

                switch (heartDirection) {

                    case 0:
                        // Iteration is capped at maxSprites even if the list has grown past it.
                        spriteCount = Math.min(Nature_Photo_Frames_Settings_Activity.maxSprites, heartSprites.size());
                        for (int i = 0; i < spriteCount; i++) {
                            Petal currentHeart = heartSprites.get(i);
                            // A touched sprite follows the last touch point; any other sprite
                            // keeps falling.
                            if (currentHeart.isTouched()) {
                                currentHeart.update(this.touchX, this.touchY);
                            } else {
                                currentHeart.fall(true);
                            }
                            currentHeart.draw(canvas, paint);

                        }
                        break;

                    case 1:
                        spriteCount = Math.min(Nature_Photo_Frames_Settings_Activity.maxSprites, roseSprites.size());
                        for (int i = 0; i < spriteCount; i++) {
                            Rose rose = roseSprites.get(i);
                            if (rose.isTouched()) {
                                rose.update(this.touchX, this.touchY);
                            } else {
                                rose.fall(true);
                            }
                            rose.draw(canvas, paint);

                        }

                        break;

                    case 2:
                        spriteCount = Math.min(Nature_Photo_Frames_Settings_Activity.maxSprites, bubbles.size());
                        for (int i = 0; i < spriteCount; i++) {
                            Bubble bubble = bubbles.get(i);
                            if (bubble.isTouched()) {
                                bubble.update(this.touchX, this.touchY);
                            } else {
                                // Bubbles are the only family that call fall with false.
                                bubble.fall(false);
                            }
                            bubble.draw(canvas, paint);

                        }

                        break;

                    case 3:
                        spriteCount = Math.min(Nature_Photo_Frames_Settings_Activity.maxSprites, snowflakes.size());
                        for (int i = 0; i < spriteCount; i++) {
                            FallingPhoto snowflakeSprite = snowflakes.get(i);
                            if (snowflakeSprite.isTouched()) {
                                snowflakeSprite.update(this.touchX, this.touchY);
                            } else {
                                snowflakeSprite.fall(true);
                            }
                            snowflakeSprite.draw(canvas, paint);

                        }

                        break;

                    case 4:
                        spriteCount = Math.min(Nature_Photo_Frames_Settings_Activity.maxSprites, flowerSprites.size());
                        for (int i = 0; i < spriteCount; i++) {
                            Flower flower = flowerSprites.get(i);
                            if (flower.isTouched()) {
                                flower.update(this.touchX, this.touchY);
                            } else {
                                flower.fall(true);
                            }
                            flower.draw(canvas, paint);

                        }

                        break;

                    case 5:
                        spriteCount = Math.min(Nature_Photo_Frames_Settings_Activity.maxSprites, rainDrops.size());
                        for (int i = 0; i < spriteCount; i++) {
                            RainDrop rainDrop = rainDrops.get(i);
                            if (rainDrop.isTouched()) {
                                rainDrop.update(this.touchX, this.touchY);
                            } else {
                                rainDrop.fall(true);
                            }
                            rainDrop.draw(canvas, paint);

                        }

                        break;

                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (canvas != null) {
                try {

                    holder.unlockCanvasAndPost(canvas);
                    // The next frame is queued only after a successful post, 1 ms later.
                    frameHandler.sendEmptyMessageDelayed(0, 1L);

                } catch (IllegalArgumentException ex) {

                    ex.printStackTrace();

                }


            }
        }
    }


    /**
     * Scales the shared Nature_Photo_Frames_Service.backgroundBitmap to the display size and draws
     * it at 0, 0, making a new scaled bitmap on every frame. For two exact display sizes the
     * height is stretched and overflows the bottom: 720x1184 gives (int)(1184 * 1.09) = 1290, and
     * 540x888 gives (int)(888 * 1.08) = 959.
     */
    private void drawBackground(Canvas canvas) {
        if (screenWidth == 720 && screenHeight == 1184) {
            int height = (int) (screenHeight * 1.09);
            Bitmap resizedbitmap = Bitmap.createScaledBitmap(Nature_Photo_Frames_Service.backgroundBitmap, screenWidth, height, true);
            canvas.drawBitmap(resizedbitmap, 0, 0, paint);

        } else if (screenWidth == 540 && screenHeight == 888) {

            int height = (int) (screenHeight * 1.08);
            Bitmap resizedbitmap = Bitmap.createScaledBitmap(Nature_Photo_Frames_Service.backgroundBitmap, screenWidth, height, true);
            canvas.drawBitmap(resizedbitmap, 0, 0, paint);


        } else {
            canvas.drawBitmap(Bitmap.createScaledBitmap(Nature_Photo_Frames_Service.backgroundBitmap, screenWidth, screenHeight, true), 0, 0, paint);
        }
    }

    /**
     * Calls loadSpeed on the petal, bubble, rain and FallingPhoto sprites; flowers and roses are
     * not included.
     */
    private void reloadSpeeds() {
        for (Petal currentHeart : heartSprites) {
            currentHeart.loadSpeed();
        }


        for (Bubble bubble : bubbles) {
            bubble.loadSpeed();
        }

        for (RainDrop rainDrop : rainDrops) {
            rainDrop.loadSpeed();
        }
        for (FallingPhoto snowflakeSprite : snowflakes) {

            snowflakeSprite.loadSpeed();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {

        super.onCreate(surfaceHolder);
        // The interstitial shows when timerFinished is false and adShowCount is 0, or when it is true
        // and adShowCount is positive.
        if ((!MainActivity.timerFinished && MainActivity.adShowCount == 0) || (MainActivity.timerFinished && MainActivity.adShowCount > 0)) {
            if (MainActivity.interstitial.isLoaded()) {
                MainActivity.interstitial.show();

            }
        }
        // The sprite lists must exist before the first frame, because drawFrame and onDown read
        // them without null checks.
        this.bubbles = new ArrayList<>();

        this.snowflakes = new ArrayList<>();
        this.rainDrops = new ArrayList<>();

        this.heartSprites = new ArrayList<>();


        heartBitmap = BitmapFactory.decodeResource( service.getResources(), R.drawable.heartupp);

        flowerBitmap1 = BitmapFactory.decodeResource( service.getResources(), R.drawable.shivaflower4);
        flowerBitmap2 = BitmapFactory.decodeResource( service.getResources(), R.drawable.shivaflower2);
        flowerBitmap3 = BitmapFactory.decodeResource( service.getResources(), R.drawable.shivaflower3);
        flowerBitmap4 = BitmapFactory.decodeResource( service.getResources(), R.drawable.shivaflower1);

        roseBitmap1 = BitmapFactory.decodeResource( service.getResources(), R.drawable.rose3);
        roseBitmap2 = BitmapFactory.decodeResource( service.getResources(), R.drawable.rose2);
        roseBitmap3 = BitmapFactory.decodeResource( service.getResources(), R.drawable.rose3);

        flowerSprites = new ArrayList<>();
        roseSprites = new ArrayList<>();

        // If no background has been set on the service yet, Gallery.currentBitmap is used.
        if (Nature_Photo_Frames_Service.backgroundBitmap == null) {
            Nature_Photo_Frames_Service.backgroundBitmap = Gallery.currentBitmap;
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        // -1 so that the first increment in drawFrame gives 0 and the first frame spawns sprites.
        frameCounter = -1;
        gestureDetector = new GestureDetector(this);
        touchX = -1.0F;
        touchY = -1.0F;
        bubbleBitmap = BitmapFactory.decodeResource(service.getResources(), R.mipmap.waterbubble_2);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext());
        // The listener is removed again in onDestroy.
        prefs.registerOnSharedPreferenceChangeListener(this);
        sparkleEnabled = prefs.getBoolean("sparkle", true);
        doubleTapEnabled = prefs.getBoolean("double_tap", true);
        // The default here is 0, while the change listener uses 3 for the same key.
        bubbleSize = prefs.getInt("bubblesize", 0);
        prefs.getString("wq", "0");
        // The value is stored as a string and parsed, so a non-numeric value throws from onCreate.
        // The default 4 shows flowers.
        heartDirection = Integer.parseInt(prefs.getString("Heart_direction", "4"));
        symbolHeartEnabled = prefs.getBoolean("symbolheart", true);

        // Without this call, onTouchEvent is never called and no gestures reach the detector.
        setTouchEventsEnabled(true);
    }

    @Override
    public void onDestroy() {
        // Dropping queued frame messages stops the handler from calling drawFrame after the engine
        // is destroyed.
        frameHandler.removeMessages(0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext());
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        if (doubleTapEnabled) {
            Intent intent = new Intent(service.getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
        }
        return false;
    }

    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent event) {


        touchX = event.getX();
        touchY = event.getY();

        float x = 0;
        float y = 0;
        int count;

        count = Math.min(Nature_Photo_Frames_Settings_Activity.maxSprites, bubbles.size());
        for (int i = 0; i < count; i++) {

            Bubble bubble = this.bubbles.get(i);
            x = bubble.getX() + bubble.getBitmap().getWidth() / 2.0F;
            y = bubble.getY() + bubble.getBitmap().getHeight() / 2.0F;

            if ((!bubble.isTouched() && (Math.abs(x - touchX) <= 80.0F))
                    && Math.abs(y - this.touchY) <= 80.0F
                    && x != touchX) {
                bubble.setTouched(true);
            }
        }


        count = Math.min(Nature_Photo_Frames_Settings_Activity.maxSprites, this.heartSprites.size());
        for (int i = 0; i < count; i++) {

            Petal petal_sprite = this.heartSprites.get(i);
            x = petal_sprite.getX() + petal_sprite.getBitmap().getWidth() / 2.0F;
            y = petal_sprite.getY() + petal_sprite.getBitmap().getHeight() / 2.0F;

            if ((!petal_sprite.isTouched() && (Math.abs(x - touchX) <= 100.0F))
                    && Math.abs(y - this.touchY) <= 100.0F
                    && x != touchX) {
                petal_sprite.setTouched(true);
            }
        }

        count = Math.min(Nature_Photo_Frames_Settings_Activity.maxSprites, snowflakes.size());
        for (int i = 0; i < count; i++) {

            FallingPhoto snowflakeSprite = snowflakes.get(i);
            x = snowflakeSprite.getX() + snowflakeSprite.getBitmap().getWidth() / 2.0F;
            y = snowflakeSprite.getY() + snowflakeSprite.getBitmap().getHeight() / 2.0F;

            if ((!snowflakeSprite.isTouched() && (Math.abs(x - touchX) <= 80.0F))
                    && Math.abs(y - this.touchY) <= 80.0F
                    && x != touchX) {
                snowflakeSprite.setTouched(true);
            }
        }

        count = Math.min(Nature_Photo_Frames_Settings_Activity.maxSprites, flowerSprites.size());
        for (int i = 0; i < count; i++) {

            Flower flower = flowerSprites.get(i);
            x = flower.getX() + flower.getBitmap().getWidth() / 2.0F;
            y = flower.getY() + flower.getBitmap().getHeight() / 2.0F;

            if ((!flower.isTouched() && (Math.abs(x - touchX) <= 80.0F))
                    && Math.abs(y - this.touchY) <= 80.0F
                    && x != touchX) {
                flower.setTouched(true);
            }
        }

        count = Math.min(Nature_Photo_Frames_Settings_Activity.maxSprites, roseSprites.size());
        for (int i = 0; i < count; i++) {

            Rose roseSprite = roseSprites.get(i);
            x = roseSprite.getX() + roseSprite.getBitmap().getWidth() / 2.0F;
            y = roseSprite.getY() + roseSprite.getBitmap().getHeight() / 2.0F;

            if ((!roseSprite.isTouched() && (Math.abs(x - touchX) <= 80.0F))
                    && Math.abs(y - this.touchY) <= 80.0F
                    && x != touchX) {
                roseSprite.setTouched(true);
            }
        }

        return true;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return false;
    }

    @SuppressLint("NewApi")
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Each handled key updates only its own field; keys not listed are ignored.
        if (key.equals("double_tap")) {
            doubleTapEnabled = sharedPreferences.getBoolean(key, true);
        } else if (key.equals("symbolheart")) {
            symbolHeartEnabled = sharedPreferences.getBoolean(key, true);
            if (!symbolHeartEnabled) {

                // removeAll with the list itself empties it. Petals are not cleared when symbols
                // are turned off.
                bubbles.removeAll(bubbles);
                rainDrops.removeAll(rainDrops);
                snowflakes.removeAll(snowflakes);
                flowerSprites.removeAll(flowerSprites);
                roseSprites.removeAll(roseSprites);

            }
        } else if (key.equals("sparkle")) {
            sparkleEnabled = sharedPreferences.getBoolean(key, true);
        } else if (key.equals("Heart_direction")) {
            heartDirection = Integer.parseInt(sharedPreferences.getString(key, "4"));
        } else {
            if (key.equals("bubblenumber")) {
                reloadSpeeds();
            } else if (key.equals("bubblesize")) {
                bubbleSize = sharedPreferences.getInt(key, 3);
                // Petals are removed so that new ones are created with the new size; the other
                // lists keep their sprites.
                heartSprites.removeAll(heartSprites);
            } else if (key.equals("wq")) {
                sharedPreferences.getString(key, "0");
            }
        }
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        super.onSurfaceCreated(surfaceHolder);
        // A canvas is locked only to read the surface size, then posted unchanged before the frame
        // loop starts. If this fails, the exception is ignored, the size stays 0 and no loop
        // starts.
        try {
            Canvas canvas = surfaceHolder.lockCanvas();
            this.viewHeight = canvas.getHeight();
            this.viewWidth = canvas.getWidth();
            surfaceHolder.unlockCanvasAndPost(canvas);
            frameHandler.sendEmptyMessage(0);
        } catch (Exception exception) {
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        super.onSurfaceDestroyed(surfaceHolder);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Passing each event on is what triggers onDown and onDoubleTap.
        gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Visibility changes neither pause nor restart the frame loop.
        super.onVisibilityChanged(visible);
    }
}
