/*
 * Robolectric tests of the start screen's permission flow. After setup the screen has asked for
 * nine permissions. iniciar answers that request with all granted or one denied, then lets two
 * seconds of main-looper time pass so delayed work runs. All granted must start LoginActivity and
 * finish the start screen; a single denial must show a toast and finish without starting anything.
 */
package br.syvarex.plusmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Spinner;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import br.syvarex.plusmobile.R;

@RunWith(RobolectricTestRunner.class)
public class InicioActivityTest {

	@Before
	public void pasta() {
		// Creates the package data directory on the host before each test; a false result from
		// mkdirs, as when it already exists, is ignored.
		new File("/data/data/br.syvarex.plusmobile").mkdirs();
	}

	/**
	 * negada is the index of the permission to deny, or any negative value to grant all nine.
	 */
	private PermissionsRequest iniciar(InicioActivity inicio, int negada) {
		PermissionsRequest pedido = shadowOf(inicio).getLastRequestedPermission();
		assertEquals(9, pedido.requestedPermissions.length);
		// Drops activities started during setup, so later getNextStartedActivity calls see only
		// what the answer started.
		shadowOf(inicio).clearNextStartedActivities();
		int[] respostas = new int[9];
		Arrays.fill(respostas, PackageManager.PERMISSION_GRANTED);
		if (negada >= 0) {
			respostas[negada] = PackageManager.PERMISSION_DENIED;
		}
		inicio.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, respostas);
		// Runs main-looper tasks posted with up to two seconds of delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return pedido;
	}

	@Test
	public void todasConcedidasAbreLogin() {
		InicioActivity inicio = Robolectric.buildActivity(InicioActivity.class).setup().get();
		iniciar(inicio, -1);
		Intent proxima = shadowOf(inicio).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), proxima.getComponent().getClassName());
		assertTrue(inicio.isFinishing());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, proxima).setup().get();
		assertTrue(login.findViewById(R.id.empresaConfig) instanceof Spinner);
	}

	@Test
	public void umaNegadaMostraAvisoEFecha() {
		InicioActivity inicio = Robolectric.buildActivity(InicioActivity.class).setup().get();
		// Index 4 denies the fifth permission while the other eight are granted.
		iniciar(inicio, 4);
		assertEquals("O Plus Mobile precisa de todas as permissões ativas!", ShadowToast.getTextOfLatestToast());
		assertTrue(inicio.isFinishing());
		assertEquals(null, shadowOf(inicio).getNextStartedActivity());
	}
}
