/*
 * Android screen that searches the local database for clients by code and name, lists them a page
 * at a time, and opens popups with a client's details or open debts. onCreate opens a DBAdapter on
 * the database named in shared preferences, reads the seller from the launching intent, and wires
 * the keyboard search action to buscaClientePorFiltro. That method stores the filter, resets the
 * offset, clears the list and hands the first page to montaLayoutConsulta, which inflates one row
 * per client and ends with a load-more button that fetches the next page with the same filter and
 * offset. The shared hasClicked flag and the stored alertDialog keep a row icon from opening a
 * second popup while one is being built or shown.
 */
package br.syvarex.plusmobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.dao.DBAdapter;
import br.syvarex.plusmobile.util.Constantes;
import br.syvarex.plusmobile.util.DataUtil;
import br.syvarex.plusmobile.util.StringUtil;
import br.syvarex.plusmobile.util.Texto;
import br.syvarex.plusmobile.vo.ClientesVO;
import br.syvarex.plusmobile.vo.DebitoClienteVO;
import br.syvarex.plusmobile.vo.VendedorVO;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClientesActivity extends Activity {

    /**
     * Created in onCreate; every client, detail and debt query in this screen goes through it.
     */
    private DBAdapter dbAdapter;
    private LinearLayout linearLayoutClientes;
    /**
     * Filter captured at the last search; load-more reuses these values, so later pages follow the
     * original filter even if the text fields were edited afterwards.
     */
    private String codigoCliente = "", nomeCliente = "";
    /**
     * inicio and quantidade are passed to every buscaClientePorFiltro call, and inicio grows by
     * quantidade after each query: 0 for the first page, then 50, then 100.
     */
    private int inicio = 0, quantidade = 50;

    /**
     * Replaced in onCreate by the intent extra under Constantes.VENDEDOR and passed to every
     * client query; getSerializableExtra returns null when the extra is absent.
     */
    public VendedorVO vendedor = new VendedorVO();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView, and setFeatureInt for the
        // custom title only after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_clientes);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.title_clientes);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        SharedPreferences sharedPreferences = getSharedPreferences("PLUS_PREFERENCES", Context.MODE_PRIVATE);
        dbAdapter = new DBAdapter(sharedPreferences.getString("SELECT_BD", ""));

        Intent intent = getIntent();
        vendedor = (VendedorVO) intent.getSerializableExtra(Constantes.VENDEDOR);

        EditText editText = findViewById(R.id.edt_Nome_Cliente_Pesquisar);
        // The search key on the name field's keyboard runs the same search as the screen's search
        // action; returning false for any other action leaves it to the default handling.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    buscaClientePorFiltro(v);
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Reads both filter fields, runs the first-page query and replaces the whole list;
     * montaLayoutConsulta and its load-more button rely on the state this method sets.
     */
    public void buscaClientePorFiltro(View view){

        EditText edtTextBusca = (EditText) findViewById(R.id.edt_Codigo_Cliente_Pesquisar);
        EditText edtTextNomeCliente = (EditText) findViewById(R.id.edt_Nome_Cliente_Pesquisar);

        codigoCliente = edtTextBusca.getText().toString();
        nomeCliente = edtTextNomeCliente.getText().toString();


        try {
            // Resetting the offset makes every new search start from the first page, whatever was
            // loaded before.
            inicio = 0;
            List<ClientesVO> clientesVOLista = dbAdapter.buscaClientePorFiltro(codigoCliente, nomeCliente, null, null, inicio, quantidade, vendedor);
            // The offset is advanced before rendering so the load-more button built in
            // montaLayoutConsulta fetches the following page.
            inicio = inicio + quantidade;

            // linearLayoutClientes is only assigned here, and montaLayoutConsulta is only reached
            // after this point, so the container is always set when rows are appended.
            linearLayoutClientes = findViewById(R.id.linearLayoutCliente);
            // Clears the previous results, including any old load-more button.
            linearLayoutClientes.removeAllViews();

            // An empty first page leaves the list empty and only shows the alert toast.
            if (clientesVOLista.size() > 0) {
                montaLayoutConsulta(clientesVOLista);
            } else {
                toastAlert(Texto.NENHUM_REGISTRO);
            }

        }catch (Exception e){
            // Any exception from the query or the rendering is shown in a dialog with its message;
            // if the query itself throws, inicio stays at 0.
            exibirMensagem(Texto.ERRO, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Appends rows rather than replacing them; it runs once per search and again for each
     * load-more click, and each run ends by adding a fresh load-more button.
     */
    private void montaLayoutConsulta(List<ClientesVO> clientesVOLista){
        TextView tvPesq_Cliente_Codigo_Nome, tvPesq_Cliente_Razao_Social, tv_Pesq_Cliente_Endereco;
        ImageView ivDetalhe_Cliente_Consulta, ivDetalhe_Debito_Consulta;
        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Declared final so each click listener captures its own client row.
        for (final ClientesVO clientesVO : clientesVOLista) {
            View view = layoutInflater.inflate(R.layout.list_result_cliente, null);
            tvPesq_Cliente_Codigo_Nome = (TextView) view.findViewById(R.id.tvPesq_Cliente_Codigo_Nome);
            tvPesq_Cliente_Razao_Social = (TextView) view.findViewById(R.id.tvPesq_Cliente_Razao_Social);
            tv_Pesq_Cliente_Endereco = (TextView) view.findViewById(R.id.tv_Pesq_Cliente_Endereco);
            ivDetalhe_Cliente_Consulta = (ImageView) view.findViewById(R.id.ivDetalhe_Cliente_Consulta);
            ivDetalhe_Debito_Consulta = (ImageView) view.findViewById(R.id.ivDetalhe_Debito_Consulta);

            tvPesq_Cliente_Codigo_Nome.setText(StringUtil.trim(clientesVO.getCodigo_cli() + " - " + clientesVO.getNomrdz_cli()));
            // Only the opening part is trimmed: descri "ACME " with tipcli "PJ" gives trim("(ACME
            // ") = "(ACME", then "(ACME) (PJ)".
            tvPesq_Cliente_Razao_Social.setText(StringUtil.trim("(" + clientesVO.getDescri_cli()) + ") (" + clientesVO.getTipcli_cli() + ")");
            tv_Pesq_Cliente_Endereco.setText(StringUtil.trim(clientesVO.getBai001_cli()) + " - " + StringUtil.trim(clientesVO.getDescri_cid()) + " - " + StringUtil.trim(clientesVO.getUf0001_cid()));

            ivDetalhe_Cliente_Consulta.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens details only when no popup is pending and no detail dialog is showing;
                    // clearing hasClicked blocks double taps until popupDetalheCliente sets it
                    // back.
                    if(hasClicked){
                        if(canOpen()) {
                            hasClicked = false;
                            popupDetalheCliente(clientesVO.getCodigo_cli());
                        }
                    }
                }
            });

            // Three cases: a debt dated before now keeps the layout's default icon and opens the
            // debt popup; a debt dated now or later also opens it but shows ic_debito_nok2; no
            // debt or a null date shows ic_debito_ok and attaches no listener, so tapping does
            // nothing.
            if (clientesVO.getExisteDebitoCliente() && clientesVO.getDebitoCliente() != null){

                // Compares against the current moment, time of day included, so a debt due later
                // today counts as not yet overdue.
                if(clientesVO.getDebitoCliente().before(new Date())) {
                    //Imagem para débito vencido
                    ivDetalhe_Debito_Consulta.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Debt taps check hasClicked only, not canOpen, because the debt popup
                            // is a plain Dialog that alertDialog does not track.
                            if (hasClicked) {
                                hasClicked = false;
                                popupDebitoCliente(clientesVO.getCodigo_cli(), clientesVO.getNomrdz_cli().toString(), clientesVO.getDescri_cli().toString());
                            }
                        }
                    });

                }else{
                    //Imagem para debito a vencer
                    ivDetalhe_Debito_Consulta.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (hasClicked) {
                                hasClicked = false;
                                popupDebitoCliente(clientesVO.getCodigo_cli(), clientesVO.getNomrdz_cli().toString(), clientesVO.getDescri_cli().toString());
                            }
                        }
                    });
                    ivDetalhe_Debito_Consulta.setImageResource(R.mipmap.ic_debito_nok2);

                }
            }else{
                //Imagem para sem debito
                ivDetalhe_Debito_Consulta.setImageResource(R.mipmap.ic_debito_ok);
            }

            linearLayoutClientes.addView(view);
            linearLayoutClientes.setBackgroundColor(Color.WHITE);

        }

        // One load-more row goes after the rows of each page, so the button always sits at the end
        // of the list.
        View viewLoadMore = layoutInflater.inflate(R.layout.list_result_cliente_add_more, null);
        viewLoadMore.setBackgroundColor(Color.WHITE);
        Button loadMore = (Button) viewLoadMore.findViewById(R.id.btnLoadMore);
        loadMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // v is the button itself (findViewById on a view returns that view when the id
                // matches); removing it keeps only one load-more button, since the recursive call
                // adds a new one after the new rows.
                View loadButton = v.findViewById(R.id.btnLoadMore);
                ((LinearLayout)loadButton.getParent()).removeView(loadButton);
                try {
                    // Uses the stored filter and the current offset, not the current text of the
                    // fields.
                    List<ClientesVO> clientesVOList = dbAdapter.buscaClientePorFiltro(codigoCliente, nomeCliente, null, null, inicio, quantidade, vendedor);
                    inicio = inicio + quantidade;
                    if (clientesVOList.size() > 0) {
                        montaLayoutConsulta(clientesVOList);
                    } else {
                        toastAlert(Texto.NENHUM_REGISTRO);
                    }
                }catch (Exception e){
                    exibirMensagem(Texto.ERRO, e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        linearLayoutClientes.addView(viewLoadMore);
    }

    /**
     * Re-entrance guard for the row icons: cleared by an icon tap and set back by
     * popupDetalheCliente, popupDebitoCliente and onActivityResult.
     */
    private boolean hasClicked = true;

    /**
     * Last detail dialog created by popupDetalheCliente; canOpen checks it to refuse a second one
     * while it is visible.
     */
    private AlertDialog alertDialog;

    /**
     * True when no detail dialog has been created yet or the last one is no longer showing.
     */
    private boolean canOpen() {
        if (alertDialog != null) {
            return !alertDialog.isShowing();
        }
        return true;
    }

    /**
     * Loads the client by code and fills the detail view; if loading fails an error dialog is
     * shown, yet the popup still opens with whatever fields were filled before the exception.
     */
    private void popupDetalheCliente(Long codigo_cli){
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View viewCliente = layoutInflater.inflate(R.layout.popup_cliente_detalhe, null);

        TextView tvVlr_Dtl_Cliente, tvVlr_Dtl_Razao_Social, tvVlr_Dtl_Status,tvVlr_Dtl_CPFCNPJ,tvVlr_Dtl_Email,tvVlr_Dtl_Telefone,tvVlr_Dtl_Fax,tvVlr_Dtl_Celular;
        TextView tvVlr_Dtl_Endereco, tvVlr_Dtl_Complemento, tvVlr_Dtl_Bairro, tvVlr_Dtl_CEP, tvVlr_Dtl_Cidade;
        TextView tvVlr_Dtl_Ins_Estadual, tvVlr_Dtl_Ins_Municipal, tvVlr_Dtl_Contato;
        tvVlr_Dtl_Cliente = (TextView) viewCliente.findViewById(R.id.tvAlteracaoLatitude);
        tvVlr_Dtl_Razao_Social = (TextView) viewCliente.findViewById(R.id.tvVlr_Dtl_Razao_Social);
        tvVlr_Dtl_Status = (TextView) viewCliente.findViewById(R.id.tvVlr_Dtl_Status);
        tvVlr_Dtl_CPFCNPJ = (TextView) viewCliente.findViewById(R.id.tvVlr_Dtl_CPFCNPJ);
        tvVlr_Dtl_Contato = (TextView) viewCliente.findViewById(R.id.tvVlr_Dtl_Contato);

        tvVlr_Dtl_Endereco = (TextView) viewCliente.findViewById(R.id.tvVlr_Dtl_Endereco);
        tvVlr_Dtl_Bairro = (TextView) viewCliente.findViewById(R.id.tvVlr_Dtl_Bairro);
        tvVlr_Dtl_Complemento = (TextView) viewCliente.findViewById(R.id.tvVlr_Dtl_Complemento);
        tvVlr_Dtl_CEP = (TextView) viewCliente.findViewById(R.id.tvVlr_Dtl_CEP);
        tvVlr_Dtl_Cidade = (TextView) viewCliente.findViewById(R.id.tvVlr_Dtl_Cidade);

        tvVlr_Dtl_Ins_Estadual = (TextView) viewCliente.findViewById(R.id.tvVlr_Dtl_Ins_Estadual);
        tvVlr_Dtl_Ins_Municipal = (TextView) viewCliente.findViewById(R.id.tvVlr_Dtl_Ins_Municipal);
        tvVlr_Dtl_Email = (TextView) viewCliente.findViewById(R.id.tvVlr_Dtl_Email);
        tvVlr_Dtl_Telefone = (TextView) viewCliente.findViewById(R.id.tvVlr_Dtl_Telefone);
        tvVlr_Dtl_Fax = (TextView) viewCliente.findViewById(R.id.tvVlr_Dtl_Fax);
        tvVlr_Dtl_Celular = (TextView) viewCliente.findViewById(R.id.tvVlr_Dtl_Celular);

        try {
            ClientesVO clientesVO = dbAdapter.buscaClientePorId(codigo_cli);
            tvVlr_Dtl_Cliente.setText(clientesVO.getDescri_cli());
            tvVlr_Dtl_Razao_Social.setText(clientesVO.getNomrdz_cli());

            String sStatus = "";
            // Any value other than "S" (case ignored) counts as inactive and is shown as "Não" in
            // red.
            if (clientesVO.getAtivos_cli().equalsIgnoreCase("S")) {
                sStatus = "Sim";
            } else {
                sStatus = "Não";
            }

            tvVlr_Dtl_Status.setText(sStatus);
            if (sStatus.equalsIgnoreCase("Não")) {
                tvVlr_Dtl_Status.setTextColor(Color.RED);
            } else {
                tvVlr_Dtl_Status.setTextColor(Color.BLACK);
            }

            // For "PF" the last three characters are dropped and the rest left-padded with '0' to
            // 11: "123456789000" becomes "123456789", then "00123456789". A value of length 0 or 1
            // is shown unchanged.
            if (clientesVO.getTipcli_cli().equalsIgnoreCase("PF")) {
                String cpf = clientesVO.getCgccpf_cli();

                if (clientesVO.getCgccpf_cli().length() > 1) {
                    cpf = clientesVO.getCgccpf_cli().substring(0, clientesVO.getCgccpf_cli().length() - 3);
                    if (cpf.length() < 11) {
                        cpf = StringUtil.leftPad(cpf, 11, '0');
                    }
                }

                tvVlr_Dtl_CPFCNPJ.setText(cpf + " (" + clientesVO.getTipcli_cli() + ")");
            } else {
                // Any other client type shows the stored document value as is.
                tvVlr_Dtl_CPFCNPJ.setText(clientesVO.getCgccpf_cli() + " (" + clientesVO.getTipcli_cli() + ")");
            }
            tvVlr_Dtl_Contato.setText(clientesVO.getContat_cli());

            // Street and number are joined with a comma and no space, e.g. "Rua A,10".
            tvVlr_Dtl_Endereco.setText(clientesVO.getEnd001_cli() + "," + clientesVO.getNum001_cli());
            tvVlr_Dtl_Bairro.setText(clientesVO.getBai001_cli());
            tvVlr_Dtl_Complemento.setText(clientesVO.getCom001_cli());
            tvVlr_Dtl_CEP.setText(clientesVO.getCep001_cli());
            tvVlr_Dtl_Cidade.setText(clientesVO.getDescri_cid() + " / " + clientesVO.getUf0001_cid());

            tvVlr_Dtl_Ins_Estadual.setText(clientesVO.getInscri_cli());
            tvVlr_Dtl_Ins_Municipal.setText(clientesVO.getInsmun_cli());

            tvVlr_Dtl_Email.setText(clientesVO.getEmail1_cli());
            tvVlr_Dtl_Telefone.setText(clientesVO.getPabx01_cli());
            tvVlr_Dtl_Fax.setText(clientesVO.getFax001_cli());
            tvVlr_Dtl_Celular.setText(clientesVO.getCelula_cli());

        }catch (Exception e){
            exibirMensagem("Erro: ", e.getMessage());
            e.printStackTrace();
        }

        // Reset before showing so that, once this dialog is dismissed, canOpen lets the next tap
        // through.
        hasClicked = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(viewCliente);
        builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Kept in the field so canOpen can see whether this dialog is still on screen.
        alertDialog = builder.create();
        alertDialog.setIcon(R.mipmap.ico_cliente_detalhes);
        alertDialog.setTitle("Detalhes do Cliente:");
        alertDialog.show();
    }

    /**
     * The reduced name is shown if it is not blank; otherwise the trimmed description is.
     */
    private void popupDebitoCliente(final Long codigo_cli, String nomrdz_cli, String descri_cli){

        // FEATURE_LEFT_ICON must be requested before setContentView; the icon itself is set just
        // before show.
        final Dialog dialogDebito = new Dialog(this);
        dialogDebito.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialogDebito.setContentView(R.layout.popup_debitos);
        dialogDebito.setTitle(Texto.DEBITOS);
        TableLayout tableLayout = (TableLayout) dialogDebito.findViewById(R.id.LayoutDebito);
        TableLayout tableLayoutDebitoCheque = (TableLayout) dialogDebito.findViewById(R.id.LayoutDebitoCheque);
        TextView tvTotalDebito = (TextView) dialogDebito.findViewById(R.id.tvTotalDebito);
        TextView tvClienteDebito = (TextView) dialogDebito.findViewById(R.id.tvClienteDebito);
        TextView tvTotalDebitoCheque = (TextView) dialogDebito.findViewById(R.id.tvTotalDebitoCheque);
        TextView tvTotalGeralCC = (TextView) dialogDebito.findViewById(R.id.tvTotalGeralCC);

        if(nomrdz_cli.trim().length()>0) {
            tvClienteDebito.setText(nomrdz_cli);
        }else{
            tvClienteDebito.setText(descri_cli.trim());
        }

        try{
            LayoutInflater layoutInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            List<DebitoClienteVO> debitoClienteVOList = dbAdapter.buscaDebitoCliente(codigo_cli.toString(),"1");//Apenas contas a receber
            List<DebitoClienteVO> debitoClienteFinVOList = dbAdapter.buscaDebitoCliente(codigo_cli.toString(),"2");//Apenas cheques
            // totalLocal sums receivables, totalLocalCheque sums cheques, totalGeral sums both:
            // receivables 100.0 and 50.5 with one cheque of 30.0 give 150.50, 30.00 and 180.50.
            Double totalLocal = 0.0, totalLocalCheque = 0.0, totalGeral = 0.0;

            // The bold header row and the receivables total are only written when there is at
            // least one receivable; otherwise the table and its total text stay as in the layout.
            if(debitoClienteVOList.size()>0) {

                View viewDebitos = layoutInflater.inflate(R.layout.list_result_debitos, null);
                TextView tvLoja = (TextView) viewDebitos.findViewById(R.id.tvLojaDebito);
                TextView tvSeqDs = (TextView) viewDebitos.findViewById(R.id.tvSeqDsDebito);
                TextView tvDebito = (TextView) viewDebitos.findViewById(R.id.tvDebito);
                TextView tvDtVenc = (TextView) viewDebitos.findViewById(R.id.tvDtVencDebito);

                tvLoja.setText(" Lj");
                tvSeqDs.setText("Seq / Ds");
                tvDebito.setText(Texto.DEBITO);
                tvDtVenc.setText("Dt. Venc");

                // A null typeface with BOLD keeps the default family but draws it in bold.
                tvLoja.setTypeface(null, Typeface.BOLD);
                tvSeqDs.setTypeface(null, Typeface.BOLD);
                tvDebito.setTypeface(null, Typeface.BOLD);
                tvDtVenc.setTypeface(null, Typeface.BOLD);

                tableLayout.addView(viewDebitos);

                // Each debt gets a freshly inflated row from the same layout as the header, so
                // columns line up with it.
                for(DebitoClienteVO debitoClienteVO : debitoClienteVOList){
                    viewDebitos = layoutInflater.inflate(R.layout.list_result_debitos, null);
                    tvLoja = (TextView) viewDebitos.findViewById(R.id.tvLojaDebito);
                    tvSeqDs = (TextView) viewDebitos.findViewById(R.id.tvSeqDsDebito);
                    tvDebito = (TextView) viewDebitos.findViewById(R.id.tvDebito);
                    tvDtVenc = (TextView) viewDebitos.findViewById(R.id.tvDtVencDebito);

                    tvLoja.setText(debitoClienteVO.getCodloj_mre().toString());
                    tvSeqDs.setText(debitoClienteVO.getSequen_mre() + " / " + debitoClienteVO.getDesdob_mre());
                    tvDebito.setText(debitoClienteVO.getVrdupl_mre().toString());
                    tvDtVenc.setText(DataUtil.converterDateParaString(debitoClienteVO.getDtvenc_mre()));

                    totalLocal = totalLocal + debitoClienteVO.getVrdupl_mre();
                    totalGeral = totalGeral + debitoClienteVO.getVrdupl_mre();
                    tableLayout.addView(viewDebitos);
                }

                // Locale.US forces a dot as decimal separator with two decimals, e.g. 150.5
                // becomes "150.50".
                tvTotalDebito.setText("Total Contas a Receber: " +String.format(Locale.US,"%.2f", totalLocal));
            }

            // Same build as the receivables table, with cheque-specific headers; an empty cheque
            // list leaves that table and its total untouched.
            if(debitoClienteFinVOList.size()>0){

                View viewDebitosChq= layoutInflater.inflate(R.layout.list_result_debitos, null);
                TextView tvLoja = (TextView) viewDebitosChq.findViewById(R.id.tvLojaDebito);
                TextView tvSeqDs = (TextView) viewDebitosChq.findViewById(R.id.tvSeqDsDebito);
                TextView tvDebito = (TextView) viewDebitosChq.findViewById(R.id.tvDebito);
                TextView tvDtVenc = (TextView) viewDebitosChq.findViewById(R.id.tvDtVencDebito);

                tvLoja.setText(" Lj");
                tvSeqDs.setText("Seq / Cheque");
                tvDebito.setText(Texto.DEBITO);
                tvDtVenc.setText("Dt. Bom P/");

                tvLoja.setTypeface(null, Typeface.BOLD);
                tvSeqDs.setTypeface(null, Typeface.BOLD);
                tvDebito.setTypeface(null, Typeface.BOLD);
                tvDtVenc.setTypeface(null, Typeface.BOLD);

                tableLayoutDebitoCheque.addView(viewDebitosChq);

                for(DebitoClienteVO debitoClienteFinVO : debitoClienteFinVOList){

                    viewDebitosChq = layoutInflater.inflate(R.layout.list_result_debitos, null);
                    tvLoja = (TextView) viewDebitosChq.findViewById(R.id.tvLojaDebito);
                    tvSeqDs = (TextView) viewDebitosChq.findViewById(R.id.tvSeqDsDebito);
                    tvDebito = (TextView) viewDebitosChq.findViewById(R.id.tvDebito);
                    tvDtVenc = (TextView) viewDebitosChq.findViewById(R.id.tvDtVencDebito);

                    tvLoja.setText(debitoClienteFinVO.getCodloj_mre().toString());
                    tvSeqDs.setText(debitoClienteFinVO.getSequen_mre() + " / " + debitoClienteFinVO.getDesdob_mre());
                    tvDebito.setText(debitoClienteFinVO.getVrdupl_mre().toString());
                    tvDtVenc.setText(DataUtil.converterDateParaString(debitoClienteFinVO.getDtvenc_mre()));

                    totalLocalCheque = totalLocalCheque + debitoClienteFinVO.getVrdupl_mre();
                    totalGeral = totalGeral + debitoClienteFinVO.getVrdupl_mre();
                    tableLayoutDebitoCheque.addView(viewDebitosChq);

                }

                tvTotalDebitoCheque.setText("Total Cheque: " + String.format(Locale.US,"%.2f", totalLocalCheque));

            }

            // Written even when both lists are empty, giving "Total Geral: 0.00".
            tvTotalGeralCC.setText("Total Geral: " + String.format(Locale.US,"%.2f", totalGeral));

            // hasClicked is reset on both the success path and the exception path, so the next
            // debt icon tap works either way.
            hasClicked = true;

        }catch(Exception e){
            hasClicked = true;
            exibirMensagem("Erro:",e.getMessage());
            e.printStackTrace();
        }

        // The button only closes the dialog.
        Button btnRegistrarPlusMobile = (Button) dialogDebito.findViewById(R.id.btn_RegistrarPlusMobile);
        btnRegistrarPlusMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDebito.dismiss();
            }
        });

        // Possible only because FEATURE_LEFT_ICON was requested when the dialog was built.
        dialogDebito.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_debito);
        dialogDebito.show();
    }

    /**
     * Any returning activity re-enables the row icons by setting hasClicked back to true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try{
            hasClicked = true;
        }catch (Exception e){
            exibirMensagem(Texto.ERRO, e.getMessage());
        }
    }

    /**
     * Plain message dialog; the null listener on the neutral button just lets the button dismiss
     * it.
     */
    public void exibirMensagem(String titulo,String msg){
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle(titulo);
        dlg.setMessage(msg);
        dlg.setNeutralButton(Texto.OK, null);
        dlg.show();
    }


    /**
     * Inflates the success toast layout, puts msg in its text view and shows it for the long
     * duration.
     */
    private void toastOk(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View toastLayout = inflater.inflate(R.layout.toastcustomok,(ViewGroup) findViewById(R.id.toastcustom));
        TextView tv = toastLayout.findViewById(R.id.texttoast);
        tv.setText(msg);
        Toast toast = new Toast(getBaseContext());
        toast.setView(toastLayout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Same as toastOk with the alert layout; used when a search or load-more returns no records.
     */
    private void toastAlert(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View toastLayout = inflater.inflate(R.layout.toastcustomalert,(ViewGroup) findViewById(R.id.toastcustom));
        TextView tv = toastLayout.findViewById(R.id.texttoast);
        tv.setText(msg);
        Toast toast = new Toast(getBaseContext());
        toast.setView(toastLayout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }


}
