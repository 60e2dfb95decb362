/*
 * Checks which texture each sprite class uploads and which atlas cell it draws, by recording the
 * calls those classes make. Uploads are caught by a Robolectric shadow of GLUtils, which logs the
 * drawable each bitmap came from. Drawing goes to a proxy GL10 that hands out texture names, logs
 * each bound texture and copies each quad's eight texture coordinates. Cells are compared as
 * strings of those coordinates, so two draws are the same cell exactly when all eight numbers
 * match.
 */
package com.dalnovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Which atlas cell each sprite draws, called as GameRenderer calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpritesTest.UploadLog.class)
public class SpritesTest {

	/** Records the drawable each texture is made from. */
	@Implements(GLUtils.class)
	public static class UploadLog {
		/**
		 * Static because shadow methods are static. It therefore outlives each test and is emptied
		 * before every test.
		 */
		static List<Integer> ids = new ArrayList<Integer>();

		@Implementation
		protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
			// Robolectric's bitmap shadow keeps the resource id a bitmap was decoded from, which
			// names the atlas uploaded.
			ids.add(Shadows.shadowOf(bitmap).getCreatedFromResId());
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();
	// texture bound and texture coordinates of each quad drawn
	private final List<Integer> bound = new ArrayList<Integer>();
	private final List<float[]> quads = new ArrayList<float[]>();
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			new InvocationHandler() {
				// Names start at 1 and rise with every generated texture, so the textures a test
				// creates all get different names.
				int next = 0;

				public Object invoke(Object proxy, Method m, Object[] a) {
					if (m.getName().equals("glGenTextures")) {
						// glGenTextures(n, array, offset) fills n slots of the array from the
						// offset onwards.
						for (int k = 0; k < (Integer) a[0]; k++)
							((int[]) a[1])[(Integer) a[2] + k] = ++next;
					} else if (m.getName().equals("glBindTexture")) {
						// For glBindTexture the texture name is the second argument.
						bound.add((Integer) a[1]);
					} else if (m.getName().equals("glTexCoordPointer")) {
						// Four corners with u and v each. The buffer is duplicated so that reading
						// it leaves the caller's position unchanged.
						float[] f = new float[8];
						((FloatBuffer) a[3]).duplicate().get(f);
						quads.add(f);
					}
					return null;
				}
			});

	@Before
	public void clearUploads() {
		UploadLog.ids.clear();
	}

	private String last() {
		return Arrays.toString(quads.get(quads.size() - 1));
	}

	/**
	 * Draws with a pile size of 0 and returns the coordinates of the last quad drawn.
	 */
	private String card(objCarta c, String code, boolean scoperta) {
		c.draw(gl, code, scoperta, 0);
		return last();
	}

	@Test
	public void cardsPickFaceBackJokerAndOverlay() {
		objCarta c = new objCarta();
		c.loadGLTexture(gl, context);
		// All card faces, backs and overlays share one atlas, uploaded once.
		assertEquals(Arrays.asList(R.drawable.atlas_cards), UploadLog.ids);

		// a face is its rank and suit, whatever the deck
		String face = card(c, "R1C", true);
		// The code reads as deck, rank and suit, so R1C and B1C differ only in the deck letter.
		assertEquals(face, card(c, "B1C", true));
		assertNotEquals(face, card(c, "R1P", true));
		assertNotEquals(face, card(c, "RKC", true));
		assertNotEquals(card(c, "R0Q", true), card(c, "RJQ", true));
		// not mirrored: u at x = -1 (screen right) is beyond u at x = +1
		assertTrue(quads.get(0)[0] > quads.get(0)[2]);

		// a back is the deck's colour only
		String back = card(c, "R1C", false);
		assertEquals(back, card(c, "RKP", false));
		assertNotEquals(back, card(c, "V1C", false));
		assertNotEquals(back, face);

		// jokers: red or black, whatever the deck
		assertEquals(card(c, "VRJ", true), card(c, "GRJ", true));
		assertNotEquals(card(c, "VRJ", true), card(c, "VNJ", true));

		// overlays come with scoperta false and are not backs
		Set<String> cells = new HashSet<String>(Arrays.asList(card(c, "SUG", false), card(c, "SEL", false),
				card(c, "ALE", false), card(c, "B1C", false), card(c, "G1C", false), back, card(c, "V1C", false)));
		// Three overlays and the backs of four decks give seven different cells, with no overlay
		// falling on a back.
		assertEquals(7, cells.size());
	}

	@Test
	public void pileSizeAddsItsNumberOverTheCard() {
		objCarta c = new objCarta();
		c.loadGLTexture(gl, context);
		String joker = card(c, "VRJ", true);

		// Clearing the list lets the next two quads be counted from index 0.
		quads.clear();
		c.draw(gl, "VRJ", true, 5);
		// A pile size of 5 draws two quads: the card first, then the number over it.
		assertEquals(2, quads.size());
		assertEquals(joker, Arrays.toString(quads.get(0)));
		String five = last();
		c.draw(gl, "VRJ", true, 6);
		assertNotEquals(five, last());
		assertNotEquals(joker, five);
	}

	@Test
	public void iconPairsAndDigitsAreDistinct() {
		objIcona icona = new objIcona();
		icona.loadGLTexture(gl, context);
		// Each pair is two icon indexes that must draw different cells.
		int[][] pairs = { {3, 4}, {8, 9}, {10, 11} };
		for (int[] p : pairs) {
			icona.draw(gl, p[0]);
			String on = last();
			icona.draw(gl, p[1]);
			assertNotEquals(on, last());
		}

		objNumero numero = new objNumero();
		numero.loadGLTexture(gl, context);
		Set<String> digits = new HashSet<String>();
		for (int d = 0; d <= 9; d++) {
			numero.draw(gl, d);
			digits.add(last());
		}
		assertEquals(10, digits.size());
		// The icons and the digits each upload their own atlas, in the order they were loaded.
		assertEquals(Arrays.asList(R.drawable.atlas_icons, R.drawable.atlas_numbers), UploadLog.ids);
	}

	@Test
	public void languageAndTableColourPickTheAtlas() {
		new objGameOver().loadGLTexture(gl, context, "it");
		new objGameOver().loadGLTexture(gl, context, "xx");
		// An unknown language code falls back to the English game-over atlas.
		assertEquals(Arrays.asList(R.drawable.atlas_gameover_it, R.drawable.atlas_gameover_en), UploadLog.ids);

		UploadLog.ids.clear();
		objSfondo green = new objSfondo(), wood = new objSfondo();
		green.loadGLTexture(gl, context, "de", 0);
		wood.loadGLTexture(gl, context, "de", 8);
		// Each background uploads the table atlas and then the promo atlas of the language,
		// whatever the colour.
		assertEquals(Arrays.asList(R.drawable.atlas_table, R.drawable.atlas_promo_de,
				R.drawable.atlas_table, R.drawable.atlas_promo_de), UploadLog.ids);

		// 0 is the table in the colour of bgcolor, 1..19 come from the promo atlas
		bound.clear();
		green.draw(gl, 0);
		String table = last();
		green.draw(gl, 1);
		assertNotEquals(bound.get(0), bound.get(1));
		wood.draw(gl, 0);
		// Colour 8 picks another cell of the same table atlas than colour 0.
		assertNotEquals(table, last());
		green.draw(gl, 3);
		String download = last();
		green.draw(gl, 4);
		assertNotEquals(download, last());
	}
}
